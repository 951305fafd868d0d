-- The bundled database "db_messages": DBConnectCartable.CreateDatabase copies the asset of this
-- name on first run and adds no schema. The build (scripts/android-resources.sh) runs this file
-- into the asset.

-- Messages with the company. MessageType 1 comes from the server (stored with statusRead 0 until
-- the messages page is opened); 2 is a text and 3 a photo the customer sent (MessageStatus 1).
CREATE TABLE tbl_Messages (
  MessageID INTEGER,
  MessageTxt TEXT,
  MessageType INTEGER,
  MessageDate TEXT,
  MessageTime TEXT,
  MessageStatus INTEGER DEFAULT 0,
  MessageImagePath TEXT,
  MessageUrl TEXT,
  statusRead INTEGER
);

-- Registration deletes every row and inserts the cell number, which becomes ID 1; the photo is
-- updated on ID=1.
CREATE TABLE tbl_Profile (
  ID INTEGER PRIMARY KEY,
  cellNo TEXT,
  Photo TEXT
);
