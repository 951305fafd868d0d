-- The bundled database "db": DBConnect.CreateDatabase copies the asset of this name on first run,
-- and its helper adds no schema, so every table the app reads or writes is here. The build
-- (scripts/android-resources.sh) runs this file into the asset. Column order matters where the
-- code reads "select *" by position (Tbl_Profile, tbl_conditionPay, tblIDValues).

-- Registration deletes every row and inserts one (cellNo, deviceID), which becomes ID 1; the other
-- writers update ID=1. selectProfileInfo reads columns 1..18 by position, in the order below.
CREATE TABLE Tbl_Profile (
  ID INTEGER PRIMARY KEY,
  cellNo TEXT,
  deviceID TEXT,
  activateCode TEXT,
  CustID INTEGER,
  DSID INTEGER,
  FirstName TEXT,
  LastName TEXT,
  Lat REAL,
  Lng REAL,
  StateName TEXT,
  CityName TEXT,
  Political TEXT,
  CustAddress TEXT,
  CustTel TEXT,
  StoreCode TEXT,
  StoreName TEXT,
  TheNeighbourhood TEXT,
  Photo TEXT,
  SumScore INTEGER,
  RegDate TEXT,
  typeCust TEXT,
  picTypeCust TEXT,
  -- 1 = the field was edited on the phone and still has to be sent (getProfileItemsToUpdate)
  StateFirstName INTEGER DEFAULT 0,
  StateLastName INTEGER DEFAULT 0,
  StateLatLng INTEGER DEFAULT 0,
  stateAddress INTEGER DEFAULT 0,
  StateTel INTEGER DEFAULT 0,
  StatePic INTEGER DEFAULT 0,
  StateCellNo INTEGER DEFAULT 0,
  Password TEXT,
  -- getLockedEnabled answers 1 when there is no row; a new row starts the same way
  LockEnabled INTEGER DEFAULT 1
);

-- Only ID 1 is read (getCompanyID, ReadLangRecived) and updated (UpdateIDVal sets Recieved=1).
CREATE TABLE tbl_RecieveLanguage (
  ID INTEGER PRIMARY KEY,
  CompanyID TEXT,
  Recieved INTEGER DEFAULT 0
);
INSERT INTO tbl_RecieveLanguage (ID, Recieved) VALUES (1, 0);

-- onUpdateCustomerActivation updates ID=1 and calls back only when that row exists.
CREATE TABLE Tbl_Activate (
  ID INTEGER PRIMARY KEY,
  ActivateCode TEXT
);
INSERT INTO Tbl_Activate (ID) VALUES (1);

-- saveAccess updates ID=1 only; the readers answer 1 when the row is missing, so 1 is the default.
CREATE TABLE tblAccess (
  ID INTEGER PRIMARY KEY,
  Type01 INTEGER DEFAULT 1, Type02 INTEGER DEFAULT 1, Type03 INTEGER DEFAULT 1,
  Type04 INTEGER DEFAULT 1, Type05 INTEGER DEFAULT 1, Type06 INTEGER DEFAULT 1,
  Type07 INTEGER DEFAULT 1, Type08 INTEGER DEFAULT 1, Type09 INTEGER DEFAULT 1,
  Type10 INTEGER DEFAULT 1, Type11 INTEGER DEFAULT 1, Type12 INTEGER DEFAULT 1,
  Type13 INTEGER DEFAULT 1, Type14 INTEGER DEFAULT 1, Type15 INTEGER DEFAULT 1,
  Type16 INTEGER DEFAULT 1, Type17 INTEGER DEFAULT 1, Type18 INTEGER DEFAULT 1,
  Type19 INTEGER DEFAULT 1, Type20 INTEGER DEFAULT 1, Type21 INTEGER DEFAULT 1,
  Type22 INTEGER DEFAULT 1, Type23 INTEGER DEFAULT 1, Type24 INTEGER DEFAULT 1,
  Type25 INTEGER DEFAULT 1, Type26 INTEGER DEFAULT 1, Type27 INTEGER DEFAULT 1,
  Type28 INTEGER DEFAULT 1, Type29 INTEGER DEFAULT 1, Type30 INTEGER DEFAULT 1
);
INSERT INTO tblAccess (ID) VALUES (1);

-- getAllConditions reads "select *": column 0 the id, column 1 the name.
CREATE TABLE tbl_conditionPay (
  IDCondition INTEGER,
  NameCondition TEXT
);

-- saveStateApkVersion updates ID=1; selectStatusAutoUpdate reads it.
CREATE TABLE tblApkVersions (
  ID INTEGER PRIMARY KEY,
  VersionID TEXT,
  FileAddress TEXT,
  IsForceUpdate INTEGER DEFAULT 0
);
-- IsForceUpdate 0 or 1 means a downloaded update is pending (fragActFirstMenuPrImpl.checkAutoUpdate
-- then restores the tables); -1 is none. VersionID is the installed version (R.string.Version1).
INSERT INTO tblApkVersions (ID, VersionID, IsForceUpdate) VALUES (1, '1', -1);

-- The same tables fragActFirstMenuIntrImpl.isTableExists creates when missing, with the ID 1 row
-- its fillDefaultToTables adds (saveUrlContactUs and saveUrlBranchBackImage update ID=1).
CREATE TABLE tblUrlContactUs (ID INTEGER PRIMARY KEY AUTOINCREMENT, url NVARCHAR);
INSERT INTO tblUrlContactUs (ID) VALUES (1);
CREATE TABLE tblBranchBackImage (ID INTEGER PRIMARY KEY AUTOINCREMENT, urlImage NVARCHAR);
INSERT INTO tblBranchBackImage (ID) VALUES (1);

-- Products. insertOrUpdate and insertProd rely on the insert failing for a ProdID already stored.
-- isMojood and isCommingSoon are stored inverted (0 = available / coming soon); rows written
-- without them are available and not "coming soon".
CREATE TABLE tbl_ProductDesc (
  ProdID INTEGER PRIMARY KEY,
  ProdName TEXT,
  ProdBrandID INTEGER,
  ProdGroupID INTEGER,
  ProdDescr TEXT,
  NewPrice INTEGER,
  OldPrice INTEGER,
  TypeAward INTEGER,
  unit TEXT,
  decimalOrder INTEGER,
  Description2 TEXT,
  ProdIDMap INTEGER,
  ImgUrl TEXT,
  isMojood INTEGER DEFAULT 0,
  disPercent INTEGER,
  isCommingSoon INTEGER DEFAULT 1,
  _min INTEGER,
  _max INTEGER,
  UnitID1 INTEGER,
  UnitID2 INTEGER,
  UnitID3 INTEGER,
  UnitName1 TEXT,
  UnitName2 TEXT,
  UnitName3 TEXT,
  QtyPackage REAL,
  QtyPackageMain REAL
);

CREATE TABLE tbl_ProdImg (
  ProdID INTEGER,
  ImageID INTEGER,
  ImageUrl TEXT,
  VideoUrl TEXT,
  -- written only by DBConnectSDCard.copyTablesValue
  Image TEXT,
  IsDefault INTEGER,
  PRIMARY KEY (ProdID, ImageID)
);

CREATE TABLE tblSimilarProducts (
  prodID INTEGER,
  similarProdID INTEGER,
  similarProdIDMap INTEGER,
  PRIMARY KEY (prodID, similarProdID)
);

CREATE TABLE tblNewOfferProds (
  ProdID INTEGER PRIMARY KEY,
  ProdIDMap INTEGER
);

CREATE TABLE tbl_Brand (
  BrandID INTEGER PRIMARY KEY,
  BrandName TEXT,
  BrandLogo TEXT
);

CREATE TABLE tbl_ProdGroup (
  GroupID INTEGER PRIMARY KEY,
  GroupName TEXT
);

CREATE TABLE tbl_BrandGroups (
  BrandID INTEGER,
  GroupID INTEGER,
  PRIMARY KEY (BrandID, GroupID)
);

-- The open order is the row with Status 0; SaveOrder inserts it without an id.
CREATE TABLE tbl_Order (
  orderIDOffline INTEGER PRIMARY KEY,
  Status INTEGER DEFAULT 0,
  orderDate TEXT,
  orderTime TEXT,
  orderIDOnLine INTEGER,
  orderPeigiri TEXT
);

-- One line per product of an order: SaveOrder's insert fails for a product already in the cart,
-- and it then updates that line's quantity.
CREATE TABLE tbl_Order_Details (
  OrderIDOffline INTEGER,
  ProdID INTEGER,
  Qty REAL,
  PRIMARY KEY (OrderIDOffline, ProdID)
);

CREATE TABLE tbl_PhotoSlider (
  ID INTEGER PRIMARY KEY,
  Descr TEXT,
  Title TEXT,
  Photo TEXT,
  Html TEXT,
  Url TEXT,
  RegDate TEXT,
  Status INTEGER,
  statusPhoto INTEGER
);

CREATE TABLE tbl_News (
  AID INTEGER PRIMARY KEY,
  NewsTitle TEXT,
  NewsContext TEXT,
  NewsPhotoUrl TEXT,
  NewsVideoUrl TEXT,
  NewsStatus INTEGER,
  NewsType INTEGER,
  -- written only by DBConnectSDCard.copyTablesValue
  ID INTEGER,
  Title TEXT,
  Date TEXT,
  Photo TEXT,
  Html TEXT,
  Url TEXT,
  Status INTEGER
);

CREATE TABLE tbl_NewsPhoto (
  AID INTEGER PRIMARY KEY,
  NewsAID INTEGER,
  NewsPhotoUrl TEXT,
  NewsPhotoTitle TEXT
);

CREATE TABLE tbl_FestivalDesc (
  AID INTEGER PRIMARY KEY,
  FestivalTitle TEXT,
  FestivalDesc TEXT,
  FestivalImage TEXT,
  FestivalPdf TEXT,
  FestivalStatus INTEGER
);

CREATE TABLE tbl_PdfFiles (
  AID INTEGER PRIMARY KEY,
  PdfFile TEXT,
  TypeFile INTEGER
);

CREATE TABLE tblAboutTabs (
  ID INTEGER PRIMARY KEY,
  Title TEXT,
  Description TEXT,
  PhotoUrl TEXT,
  VideoUrl TEXT,
  Status INTEGER
);

CREATE TABLE tblBranch (
  AID INTEGER PRIMARY KEY,
  branchID INTEGER,
  branchName TEXT,
  branchDescription TEXT,
  branchLatitude REAL,
  branchLongitude REAL,
  branchManager TEXT,
  branchPhones TEXT,
  branchAddress TEXT
);

-- Surveys
CREATE TABLE tblSurveyForms (
  IDSurveyForm INTEGER PRIMARY KEY,
  Title TEXT,
  Photo TEXT,
  RepeatQ INTEGER,
  Status INTEGER
);

CREATE TABLE tblSurveyQuestions (
  IDSurveyForm INTEGER,
  IDSurveyQuestion INTEGER,
  QuestionTitle TEXT,
  QuestionType INTEGER,
  PRIMARY KEY (IDSurveyForm, IDSurveyQuestion)
);

-- Each photo taken gets its own ResponseAID (read back with getLastAID after the insert).
CREATE TABLE tblSurveyPhotoResponse (
  ResponseAID INTEGER PRIMARY KEY,
  IDSurveyForm INTEGER,
  IDSurveyQuestion INTEGER,
  ImageFileName TEXT
);

CREATE TABLE tblSurveyRateResponse (
  IDSurveyForm INTEGER,
  IDSurveyQuestion INTEGER,
  ResponseAID INTEGER,
  ResponseTitle TEXT,
  ResponseImageUrl TEXT,
  ResponseRate REAL,
  PRIMARY KEY (IDSurveyForm, IDSurveyQuestion, ResponseAID)
);

CREATE TABLE tblSurveyMultiResponse (
  IDSurveyForm INTEGER,
  IDSurveyQuestion INTEGER,
  ResponseAID INTEGER,
  ResponseTitle TEXT,
  ResponseImageUrl TEXT,
  isSelected INTEGER DEFAULT 0,
  PRIMARY KEY (IDSurveyForm, IDSurveyQuestion, ResponseAID)
);

CREATE TABLE tblSubQuestion (
  IDSubQuestion INTEGER PRIMARY KEY,
  AppID INTEGER,
  QuestionID INTEGER,
  SubText TEXT
);

CREATE TABLE tblSubQuestionAnswer (
  ResponseID INTEGER,
  SubQuestionID INTEGER,
  ResponseText TEXT,
  Selected INTEGER DEFAULT 0,
  PRIMARY KEY (SubQuestionID, ResponseID)
);

-- saveTxtQuestion inserts and updates when the insert fails, so one answer per question.
CREATE TABLE tblTxtQuestionAnswer (
  AppID INTEGER,
  QuestionID INTEGER,
  ResponseTxt TEXT,
  PRIMARY KEY (AppID, QuestionID)
);

CREATE TABLE tblMessagesTxt (
  ID INTEGER PRIMARY KEY,
  Txt TEXT
);

CREATE TABLE tblForm (
  ID INTEGER PRIMARY KEY,
  FormName TEXT
);

-- The screens' texts. getIDValue(FormID) reads "select *" by position (FormID, ItemID, Value)
-- and keys its map by ItemID. Form 10 holds the messages every screen shares.
CREATE TABLE tblIDValues (
  FormID INTEGER,
  ItemID INTEGER,
  Value TEXT,
  PRIMARY KEY (FormID, ItemID)
);
INSERT INTO tblIDValues (FormID, ItemID, Value) VALUES
-- 1: start-up, registration and activation (fragActLogin, fragEnterCellNo, fragReceiveActivationCode)
(1, 1, 'Press back again to exit'),
(1, 2, 'Enter your cell number'),
(1, 3, 'Register'),
(1, 4, 'The app needs to read the phone state to register this device'),
(1, 5, 'Terms and conditions'),
(1, 10, 'Activate'),
(1, 11, 'Enter the activation code we sent you by SMS'),
(1, 12, 'Enter'),
(1, 13, 'Activation code saved'),
-- 2: main menu (fragActFirstMenu)
(2, 6, 'The app needs storage access to keep its pictures and files'),
(2, 8, 'OK'),
(2, 9, 'Updating, please wait...'),
-- 3: personal details (fragSettings, actSettings, fragConfirmProfile)
(3, 1, 'Settings'),
(3, 3, 'Personal details'),
(3, 4, 'Cell number'),
(3, 5, 'First name'),
(3, 6, 'Last name'),
(3, 7, 'Phone'),
(3, 8, 'Address'),
(3, 9, 'Enter a 10-digit cell number starting with 9'),
(3, 10, 'Your details were saved'),
(3, 11, 'Store details'),
(3, 12, 'Set the address on the map'),
(3, 13, 'Phone'),
(3, 14, 'Mobile'),
(3, 15, 'Confirm'),
(3, 16, 'Check your details before ordering'),
(3, 17, 'Confirm details'),
(3, 18, 'Your details were saved'),
(3, 19, 'Password'),
-- 4: user profile and orders (fragmentUserProfile, adapterOrdersOnTheWay, viewHolderReceivedShopped)
(4, 1, 'Why do you cancel this order?'),
(4, 2, 'Did you receive this order?'),
(4, 3, 'Received by the customer'),
(4, 4, 'Orders on the way'),
(4, 5, 'Received orders'),
(4, 6, 'Reports'),
(4, 7, 'No reports found'),
(4, 8, 'You have no orders on the way'),
(4, 9, 'Price per'),
(4, 10, 'Unit price'),
(4, 11, 'Quantity:'),
(4, 12, 'Order no.'),
(4, 13, 'Total quantity:'),
(4, 14, 'Total amount:'),
(4, 15, 'Rial'),
(4, 16, 'Cancel order'),
(4, 17, 'Status:'),
(4, 18, 'Pro forma invoice'),
-- 5: shopping cart and delivery time (ActShoppingList, fragZamanBandiErsal)
(5, 1, 'Shopping cart'),
(5, 2, 'Yes'),
(5, 3, 'No'),
(5, 4, 'Order details'),
(5, 5, 'Continue'),
(5, 6, 'Confirm'),
(5, 7, 'Delivery time'),
(5, 8, 'Choose a delivery time'),
-- 6: messages (ActCartable, message rows)
(6, 1, 'Write a message first'),
(6, 2, 'Write a message...'),
(6, 3, 'Messages'),
(6, 4, 'Message from support'),
-- 7: home page and news (fragMenuFirst, fragStore, adapterNews)
(7, 1, 'No more products'),
(7, 2, 'Search products'),
(7, 3, 'More'),
(7, 5, 'News'),
-- 10: messages shared by every screen
(10, 1, 'Attention'),
(10, 2, 'Please wait...'),
(10, 3, 'Permission needed'),
(10, 4, 'The app needs these permissions to work'),
(10, 5, 'No internet connection'),
(10, 6, 'Something went wrong, please try again'),
(10, 7, 'Could not reach the server'),
(10, 8, 'The server''s reply could not be read'),
(10, 9, 'The connection timed out'),
(10, 10, 'This is not available right now'),
(10, 11, 'Unexpected reply from the server'),
(10, 16, 'The app needs the microphone to record your message'),
(10, 50, 'The app needs storage access to save and send pictures'),
(10, 51, 'Nothing was entered'),
(10, 52, 'The app needs your location to find your address'),
(10, 53, 'Profile settings'),
(10, 54, 'OK'),
(10, 55, 'Camera'),
(10, 56, 'Gallery'),
(10, 57, 'Yes'),
(10, 58, 'No'),
(10, 59, 'No reply from the server'),
(10, 60, 'Enter a value'),
(10, 61, 'Rial'),
(10, 62, 'This product is ordered in whole numbers only'),
(10, 63, 'Price per'),
(10, 64, 'Unit price'),
(10, 65, 'Total'),
(10, 66, 'Amount to pay'),
-- 21: branches (fragListBranch)
(21, 1, 'Search branches'),
(21, 2, 'Show on map'),
(21, 3, 'Manager:'),
(21, 4, 'Phones:'),
(21, 5, 'Address:'),
(21, 7, 'This branch has no location on the map'),
(21, 8, 'No more branches'),
-- 23: customer voice (fragCRMCustomerSound)
(23, 5, 'Photos'),
(23, 6, 'Sent'),
(23, 7, 'Your message was sent'),
(23, 8, 'OK'),
(23, 9, 'Customer voice'),
(23, 10, 'Write your comment...'),
(23, 11, 'Send'),
(23, 12, 'Sending failed, please try again'),
(23, 17, 'Send again'),
(23, 18, 'Camera'),
(23, 19, 'Gallery'),
-- 24: surveys (fragListSurvey, fragActSurvey, the question pages)
(24, 1, 'Surveys'),
(24, 2, 'Answered'),
(24, 3, 'Not answered'),
(24, 5, 'Skip this survey?'),
(24, 6, 'Yes'),
(24, 7, 'No'),
(24, 8, 'Not interested'),
(24, 9, 'Continue'),
(24, 10, 'Answer this question first'),
(24, 11, 'Press back again to leave the survey'),
-- getValue() trims spaces; a no-break space (char(160)) survives the trim
(24, 12, char(160) || 'of' || char(160)),
(24, 13, 'This survey has no questions'),
(24, 14, 'Connect to the internet to load the questions'),
(24, 15, 'Thank you, your answers were sent'),
(24, 17, 'No more surveys'),
(24, 18, 'Send'),
(24, 19, 'Camera'),
(24, 20, 'Gallery'),
(24, 21, 'Write your answer...'),
-- 25: store and products (fragStoreProd1/2, product cards)
-- 25/1 is set as the search box's starting text, which starts empty
(25, 1, ''),
(25, 2, 'No more products'),
(25, 3, 'No product found'),
(25, 4, 'Brands'),
(25, 6, 'Groups'),
(25, 7, 'All products'),
(25, 9, 'Products updated'),
(25, 10, char(160) || 'found'),
(25, 11, 'Price per'),
(25, 12, 'Unit price'),
-- 26: services (fragmentKhadamat)
(26, 1, 'Services'),
(26, 2, 'Press back again to exit'),
-- 29: visit request (ActVisitHozouri)
(29, 6, 'Choose at least one brand');
