/*
 * Stand-in for the app's web service (the real server is not reachable here). A small HTTP server on
 * 127.0.0.1 that answers the routes of connections/APIInterface under /CustomerService.svc/Json/ from its
 * own catalogue (stubs/service/data/catalog.json) and its own state: customers by cell number and device id
 * with activation codes "sent by SMS" (written to this log), profiles, orders, messages, uploads (saved in a
 * folder of its own), survey answers and declines, product comments, visit and CRM requests. Pictures,
 * PDFs and videos that the app loads by URL are placeholders made here. Replies follow shared/SERVER-API.md
 * section 0: one bare ClsOutput object, IsActive "1", Code -1 with a Message for what it cannot serve.
 * Start: main [port] (default 25700), or StandInService.start(0) from a test (free port).
 */
package stubs.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPairGenerator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public class StandInService {

    static final String ROOT = "/CustomerService.svc/Json/";
    static final int PAGE = 10;
    static final int DEFAULT_PORT = 25700;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final String base;
    private final JsonObject cat;
    private final File uploads;
    private final Random random = new Random();
    private long nextId = 1000;

    private final Map<String, JsonObject> customers = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final List<JsonObject> surveyAnswers = new ArrayList<>();
    private final List<JsonObject> declines = new ArrayList<>();
    private final List<JsonObject> crmRequests = new ArrayList<>();
    private final List<JsonObject> visits = new ArrayList<>();
    private final Set<String> newsRead = new HashSet<>();
    private final Set<String> picDefConfirmed = new HashSet<>();
    private final Map<String, Integer> access = new HashMap<>();
    private boolean reportsPublished = true;
    private final List<String> routes = new ArrayList<>();
    private final String publicKey;

    public static void main(String[] args) throws Exception {
        StandInService s = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Stand-in service listening on " + s.url());
        System.out.println("Point the app at it with -Dcustomer.service.url=" + s.url() + "  (uploads: " + s.uploads + ")");
    }

    /** Starts on 127.0.0.1:port (0 = a free port). */
    public static StandInService start(int port) throws IOException {
        return new StandInService(port);
    }

    private StandInService(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        uploads = Files.createTempDirectory("standin-uploads").toFile();
        String data = System.getProperty("standin.catalog", "stubs/service/data/catalog.json");
        cat = JsonParser.parseString(new String(Files.readAllBytes(new File(data).toPath()), StandardCharsets.UTF_8)
                .replace("{base}", base)).getAsJsonObject();
        prepareCatalogue();
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(1024);
            publicKey = Base64.getEncoder().encodeToString(g.generateKeyPair().getPublic().getEncoded());
        } catch (Exception e) {
            throw new IOException(e);
        }
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stand-in"); t.setDaemon(true); return t; }));
        server.start();
    }

    /** The root address, e.g. http://127.0.0.1:25700/ (the app's setting customer.service.url). */
    public String url() { return base; }

    public File uploadFolder() { return uploads; }

    public void stop() { server.stop(0); }

    /** The routes asked so far, lower case, oldest first. */
    public synchronized List<String> routes() { return new ArrayList<>(routes); }

    /** The survey answers received (each {cell, SurveyID, answer: the RegisterCustomerSurveyForm body}), and the declines ({cell, SurveyID}). */
    public synchronized List<JsonObject> surveyAnswers() { return new ArrayList<>(surveyAnswers); }

    public synchronized List<JsonObject> surveyDeclines() { return new ArrayList<>(declines); }

    /** The last activation code "sent by SMS" to this cell number, or null. */
    public synchronized String smsCode(String cellNo) {
        JsonObject c = customers.get(cell(cellNo));
        return c == null ? null : c.get("code").getAsString();
    }

    /** The visit requests kept (SetRequestVisit bodies, each with the AID given), in arrival order. */
    public synchronized List<JsonObject> visits() {
        return new ArrayList<>(visits);
    }

    /** Whether this cell number has marked the news item read (SetReadNews). */
    public synchronized boolean newsRead(String cellNo, long newsAID) {
        return newsRead.contains(cell(cellNo) + "/" + newsAID);
    }

    /** The messages of a customer, both ways (MessageType 1 from the company, 2 text and 3 photo from the app), oldest first. */
    public synchronized List<JsonObject> messages(String cellNo) {
        return messages.stream().filter(m -> str(m, "CellNo").equals(cell(cellNo))).collect(Collectors.toList());
    }

    /** The CRM requests received (sendCrmReg bodies with the ID given), oldest first. */
    public synchronized List<JsonObject> crmRequests() {
        return new ArrayList<>(crmRequests);
    }

    /** The personal profile the service keeps for this cell number (as the app last sent it), or null. */
    public synchronized JsonObject personalProfile(String cellNo) {
        JsonObject c = customers.get(cell(cellNo));
        return c == null ? null : c.getAsJsonObject("PersonalProfile").deepCopy();
    }

    /** The club scores this cell number has gathered so far (welcome, orders, surveys), oldest first. */
    public synchronized List<JsonObject> scores(String cellNo) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : customers.get(cell(cellNo)).getAsJsonArray("scores")) l.add(e.getAsJsonObject().deepCopy());
        return l;
    }

    /** The orders this cell number has registered (RegisterMyOrders code 1), oldest first, as kept now. */
    public synchronized List<JsonObject> orders(String cellNo) {
        return orders.stream().filter(o -> str(o, "CellNo").equals(cell(cellNo))).map(JsonObject::deepCopy).collect(Collectors.toList());
    }

    /** Sets one access flag that GetAllAccess serves, e.g. access("Type02", 0); the others stay as catalog.json's access.all. */
    public synchronized void access(String type, int value) {
        access.put(type, value);
    }

    /** Sets IsForceUpdate of the version GetNewVersion offers (catalog.json's appVersion), as the operator publishing it would. */
    public synchronized void forceUpdate(int isForceUpdate) {
        cat.getAsJsonObject("appVersion").addProperty("IsForceUpdate", isForceUpdate);
    }

    /** Withdraws (false) or republishes (true) the reports GetReportList lists (catalog.json's reports), as the operator would. */
    public synchronized void reportsPublished(boolean published) {
        reportsPublished = published;
    }

    /** Adds a message from the company to a customer (what an operator would do); returns its MessageID. */
    public synchronized long addCompanyMessage(String cellNo, String text, String imgUrl) {
        JsonObject m = obj("MessageID", ++nextId, "MessageTxt", text, "MessageDate", date(0), "MessageTime", time(),
                "MessageType", 1, "CellNo", cell(cellNo), "CompanyID", "");
        if (imgUrl != null) m.addProperty("ImgUrl", imgUrl);
        messages.add(m);
        return m.get("MessageID").getAsLong();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String raw = ex.getRequestURI().getRawPath();
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            if (raw.startsWith(ROOT)) {
                // Split the raw path first, keep empty segments, then decode each one (';' and '+' stay literal).
                List<String> seg = new ArrayList<>();
                for (String s : raw.substring(ROOT.length()).split("/", -1)) seg.add(decode(s));
                String route = seg.remove(0).toLowerCase(Locale.ROOT);
                String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
                JsonObject body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
                Object reply;
                synchronized (this) {
                    routes.add(route);
                    reply = route(route, seg, body);
                }
                if (reply == null) {
                    status = 404;
                    out = ("No route " + route).getBytes(StandardCharsets.UTF_8);
                } else if (reply instanceof String) {
                    type = "text/plain; charset=utf-8";
                    out = ((String) reply).getBytes(StandardCharsets.UTF_8);
                } else {
                    out = GSON.toJson((JsonElement) reply).getBytes(StandardCharsets.UTF_8);
                }
            } else {
                out = file(raw);
                type = raw.endsWith(".pdf") ? "application/pdf" : raw.endsWith(".mp4") ? "video/mp4" : "image/png";
                if (out == null) {
                    status = 404;
                    out = new byte[0];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = GSON.toJson(out(-1, "Server error: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }

    /** Percent-decoding of one path segment as UTF-8; '+' is a literal plus. */
    static String decode(String s) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 3 <= s.length()) {
                b.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                b.writeBytes(String.valueOf(c).getBytes(StandardCharsets.UTF_8));
            }
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- routes

    private Object route(String r, List<String> s, JsonObject b) throws IOException {
        switch (r) {
            case "getserverrequest": return publicKey;
            // registration and activation
            case "registercustomer": return registerCustomer(b.has("profile") ? b.getAsJsonObject("profile") : new JsonObject());
            case "sendagainactivation": return sendAgain(b);
            case "checkactivationcode": return checkCode(b);
            case "updateprofile": case "updateprofileitems": return updateProfile(b);
            case "getdevicelanguage": return out(1, str(cat, "deviceLanguage"));
            case "getallaccess": {
                JsonObject a = new JsonObject();
                for (int i = 1; i <= 30; i++) a.addProperty(String.format("Type%02d", i),
                        access.getOrDefault(String.format("Type%02d", i), cat.getAsJsonObject("access").get("all").getAsInt()));
                return ok("Access", a);
            }
            case "controlversion": return out(1, num(arg(s, 2)) < num(str(cat.getAsJsonObject("appVersion"), "VersionID")) ? "A new version is available" : "");
            case "getnewversion": return num(arg(s, 3)) < num(str(cat.getAsJsonObject("appVersion"), "VersionID"))
                    ? ok("apkVersions", cat.get("appVersion")) : out(0, "You have the latest version");
            // catalogue
            case "getallbrand": return ok("ListBrand", page("brands", "BrandID", arg(s, 1), o -> true));
            case "getallgroup": return ok("lstProdGroup", all("groups", o -> true));
            case "getallproducts": return ok("lstProds", products(s));
            case "getallnewofferproducts": return ok("lstProds", page("products", "ProdIDMap", arg(s, 1), o -> active(o) && lng(o, "disPercent") > 0));
            case "getallspecialproduct": return ok("lstProds", all("products", o -> active(o) && o.get("special").getAsBoolean()));
            case "getallinactiveproducts": case "getallinactiveprodsnew": return ok("lstProds", all("products", o -> !active(o)));
            case "getsimilarproducts": {
                JsonObject p = find("products", "ProdID", arg(s, 2));
                return ok("lstProds", p == null ? new JsonArray() : page("products", "ProdIDMap", arg(s, 1), o -> active(o)
                        && lng(o, "prodGroupID") == lng(p, "prodGroupID") && lng(o, "ProdID") != lng(p, "ProdID")));
            }
            case "getcountallproductwithgroup": return count("prodGroupID", arg(s, 1));
            case "getcountallproductwithbrand": return count("prodBrandID", arg(s, 1));
            case "getallproductsbasket": {
                Set<Long> ids = Arrays.stream(str(b, "ProdIDs").split(",")).map(StandInService::num).collect(Collectors.toSet());
                return ok("lstProds", all("products", o -> ids.contains(lng(o, "ProdID"))));
            }
            case "getallproductspreviewdiscount": return discounts(arg(s, 2));
            case "_deleteprodimagepicdef": return ok("lstProds", picDefConfirmed.contains(cell(arg(s, 1)) + "/" + arg(s, 2))
                    ? new JsonArray() : page("products", "ProdIDMap", arg(s, 3), this::active));
            case "_confirmdeleteprodimagepicdef": picDefConfirmed.add(cell(arg(s, 1)) + "/" + arg(s, 2)); return ok();
            case "getprodimageinactiveids": return ok("lstProdImageIDInActive", all("prodImages", o -> !active(o)));
            case "getprodimages": return ok("listProdImage", page("prodImages", "ImageID", arg(s, 1), o -> active(o) && lng(o, "ProdID") == num(arg(s, 2))));
            case "get_prodproperties": {
                JsonArray a = all("prodProperties", o -> lng(o, "ProdID") == num(arg(s, 2))
                        && (num(arg(s, 3)) == 0 || lng(o, "ProductsProperties_ID") == num(arg(s, 3))));
                a.forEach(e -> e.getAsJsonObject().addProperty("CellNo", num(arg(s, 1))));
                return ok("lstProdProperties", a);
            }
            case "set_prodmessage": return prodMessage(b);
            case "getphotosliders": return ok("PhotoSlider", all("photoSliders", o -> true));
            case "getcunditionpay": return ok("lstCunditionPay", cat.get("cunditionPay"));
            // news
            case "getnewsmenu": return ok("lstNewsMenu", cat.get("newsMenu"));
            case "getnewssliders": {
                String c = cell(arg(s, 2));
                long menu = num(arg(s, 3));
                return ok("NewsSlider", read(page("news", "AID", arg(s, 1), o -> lng(o, "NewsStatus") == 1 && (menu == 0 || lng(o, "MenuID") == menu)), c));
            }
            case "recievenews": {
                String c = cell(arg(s, 1));
                JsonArray a = read(all("news", o -> lng(o, "NewsStatus") == 1 && !newsRead.contains(c + "/" + lng(o, "AID"))), c);
                JsonObject o = ok("NewsSlider", a);
                o.addProperty("CntUnreadNews", a.size());
                return o;
            }
            case "getnewsinactiveids": return ok("lstNewsIDInActive", all("news", o -> lng(o, "NewsStatus") == 0));
            case "getnewsphotos": {
                JsonObject n = find("news", "AID", arg(s, 2));
                if (n == null) return err("No news " + arg(s, 2));
                n.add("lstNewsPhotos", page("newsPhotos", "AID", arg(s, 1), o -> lng(o, "NewsAID") == lng(n, "AID")));
                return ok("news", n);
            }
            case "setreadnews": {
                if (find("news", "AID", arg(s, 2)) == null) return err("No news " + arg(s, 2));
                newsRead.add(cell(arg(s, 1)) + "/" + num(arg(s, 2)));
                return ok();
            }
            // about, social media, links, pdfs
            case "getallinactiveabouts": return ok("lstAboutTab", all("abouts", o -> !active(o)));
            case "getalltababouts": return ok("lstAboutTab", all("abouts", this::active));
            case "getdetailabout": {
                JsonObject a = find("abouts", "ID", arg(s, 1));
                return a == null ? err("No page " + arg(s, 1)) : ok("lstAboutTab", arr(Stream.of(a)));
            }
            case "getsocialmediasliders": return ok("SocialMediaSlider", page("socialMedia", "AID", arg(s, 1), o -> true));
            case "geturlcontactus": {
                JsonObject o = ok();
                for (String k : new String[]{"UrlContactUs", "UrlHelp", "UrlTermsConditions", "UrlPayOnline"}) o.add(k, cat.getAsJsonObject("urls").get(k));
                return o;
            }
            case "geturlbranchimage": return ok("UrlBranchImage", cat.getAsJsonObject("urls").get("UrlBranchImage"));
            case "getpdffile": {
                JsonArray a = all("pdfs", o -> lng(o, "TypeFile") == num(arg(s, 1)) && lng(o, "AID") > num(arg(s, 2)));
                return pdfReply(a.size() == 0 ? null : a.get(a.size() - 1).getAsJsonObject(), "No newer file");
            }
            case "getclubpdf": {
                JsonArray a = all("pdfs", o -> lng(o, "TypeFile") == num(arg(s, 1)));
                return pdfReply(a.size() == 0 ? null : a.get(a.size() - 1).getAsJsonObject(), "No file of this type");
            }
            case "getfestivalpdf": {
                JsonObject f = find("festivals", "AID", arg(s, 1));
                return pdfReply(f == null ? null : obj("AID", lng(f, "AID"), "TypeFile", 0, "Title", str(f, "FestivalTitle")), "No festival " + arg(s, 1));
            }
            case "getallfestivals": {
                Set<Long> noPhoto = Arrays.stream(arg(s, 1).split(",")).map(StandInService::num).collect(Collectors.toSet());
                JsonArray a = all("festivals", o -> active(o, "FestivalStatus") && (lng(o, "AID") > num(arg(s, 2)) || noPhoto.contains(lng(o, "AID"))));
                a.forEach(e -> {
                    JsonObject f = e.getAsJsonObject();
                    f.addProperty("FestivalPdf", base + "files/festival_" + lng(f, "AID") + ".pdf");
                    f.addProperty("FestivalImage", Base64.getEncoder().encodeToString(png("festival_" + lng(f, "AID"))));
                });
                JsonObject o = ok("LstFestival", a);
                o.add("LstFestivalInActive", all("festivals", f -> !active(f, "FestivalStatus")));
                return o;
            }
            // branches
            case "getallinactivebranch": return ok("lstBranchIDInActive", all("branches", o -> !active(o)));
            case "getbranchlist": case "getbranchlist1": return ok("lstBranch", page("branches", "AID", arg(s, 1), this::active));
            case "searchbranchlist": {
                String q = arg(s, 2).toLowerCase(Locale.ROOT);
                return ok("lstBranch", page("branches", "AID", arg(s, 1), o -> active(o) && (str(o, "branchName") + " " + str(o, "branchAddress")
                        + " " + str(o, "branchDescription")).toLowerCase(Locale.ROOT).contains(q)));
            }
            case "getinfobranch": {
                JsonArray a = all("states", o -> str(o, "SatetName").trim().equalsIgnoreCase(arg(s, 1).trim()));
                return a.size() == 0 ? err("No distribution centre in " + arg(s, 1)) : ok("stateCurrent", a.get(0));
            }
            // club, reports
            case "getclubscores": return clubScores(arg(s, 1));
            case "getreportlist": return out(1, objs(reportsPublished ? cat.getAsJsonArray("reports") : new JsonArray())
                    .map(o -> lng(o, "ReportID") + "&" + str(o, "ReportName")).collect(Collectors.joining(";")));
            case "getrpturl": {
                if (customer(arg(s, 1)) == null) return err("Unknown cell number " + arg(s, 1));
                if (find("reports", "ReportID", arg(s, 2)) == null) return err("No report " + arg(s, 2));
                return out(1, base + "files/report_" + num(arg(s, 2)) + "_" + cell(arg(s, 1)) + ".pdf");
            }
            // orders
            case "registermyorders": return registerOrder(b);
            case "updatestatusorder": {
                JsonObject o = order(lng(b, "OrderIDOnLine"), null);
                if (o == null) return err("Unknown order " + lng(b, "OrderIDOnLine"));
                JsonObject r2 = out(1, str(o, "OrderStatus"));
                r2.add("OrderCurrent", o);
                return r2;
            }
            case "getordersontheway": return orders(arg(s, 1), o -> lng(o, "Status") <= 1, "");
            case "getreceivedshpped": return orders(arg(s, 1), o -> lng(o, "Status") == 2, "No received orders yet");
            case "geturlpishfacktor": {
                JsonObject o = order(num(arg(s, 2)), arg(s, 1));
                return o == null ? err("Unknown order " + arg(s, 2)) : ok("lstOrdersOnTheWay", arr(Stream.of(o)));
            }
            case "changeorderstatefromcustomer": {
                JsonObject o = order(num(arg(s, 2)), arg(s, 1));
                if (o == null) return err("Unknown order " + arg(s, 2));
                if (lng(o, "Status") != 1) return err("Order " + arg(s, 2) + " can no longer change");
                boolean received = num(arg(s, 3)) == 1;
                o.addProperty("Status", received ? 2 : 3);
                o.addProperty("OrderStatus", received ? "Received" : "Cancelled by customer: " + arg(s, 4));
                return out(1, received ? "Thank you, the order is marked as received" : "The order was cancelled");
            }
            // messages
            case "recievemessage": {
                if (customer(arg(s, 2)) == null) return err("Unknown cell number " + arg(s, 2));
                return ok("lstCartableMessage", arr(messages.stream().filter(m -> str(m, "CellNo").equals(cell(arg(s, 2)))
                        && lng(m, "MessageType") == 1 && lng(m, "MessageID") > num(arg(s, 1)))));
            }
            case "sendmessage": return sendMessage(b);
            // uploads, CRM, visit requests
            case "uploadfile": return upload(b);
            case "gettypecrm": return ok("lstTypeCRM", cat.get("typeCRM"));
            case "sendcrmreg": {
                if (customer(str(b, "CellNo")) == null) return err("Unknown cell number " + str(b, "CellNo"));
                if (!(field(b, "crmType") instanceof JsonObject)) return err("Choose a subject");
                List<String> files = new ArrayList<>();
                if (field(b, "lstCrmPhotos") instanceof JsonArray) field(b, "lstCrmPhotos").getAsJsonArray().forEach(e -> files.add(e.getAsString()));
                // fragCRMCustomerSound names the voice with ".wav" (setFileName), as it was uploaded.
                String voice = str(b, "crmVoice");
                if (!voice.isEmpty()) files.add(voice.endsWith(".wav") ? voice : voice + ".wav");
                for (String f : files) if (!new File(uploads, f).isFile()) return err("File not uploaded: " + f);
                b.addProperty("ID", ++nextId);
                crmRequests.add(b);
                return out(1, "Your message was registered with number " + nextId);
            }
            case "setrequestvisit": {
                if (customer(str(b, "MobileNo")) == null) return err("Unknown cell number " + str(b, "MobileNo"));
                b.addProperty("AID", ++nextId);
                visits.add(b);
                return out(1, "Your visit request was registered with number " + nextId);
            }
            // surveys
            case "getmessagesurvey": return out(1, str(cat, "surveyIntro"));
            case "getsurveyforms": {
                String c = cell(arg(s, 2));
                return ok("lstSurveys", surveyStatus(c, page("surveys", "SurveyID", arg(s, 1), o -> active(o) && !declined(c, o)
                        && (lng(o, "RepeatQ") == 1 || !answered(c, o)))));
            }
            case "getsentsurvey": return ok("lstSurveys", surveyStatus(cell(arg(s, 1)), all("surveys", o -> answered(cell(arg(s, 1)), o))));
            case "getinactivesurveyforms": return ok("lstSurveys", all("surveys", o -> !active(o)));
            case "getaboutsurvey": {
                JsonArray a = all("aboutSurveys", o -> lng(o, "IDSurveyForm") == num(arg(s, 1)));
                return a.size() == 0 ? err("No description for survey " + arg(s, 1)) : ok("aboutSurvey", a.get(0));
            }
            case "getallinactivequestionbyappid": return questions(arg(s, 1), false);
            case "getlstquestionbyappid": return questions(arg(s, 1), true);
            case "getlistsingleselectanswer": return ok("lstSurveyQuestionSingleAnswer", all("subQuestions", o -> lng(o, "QuestionID") == num(arg(s, 2))));
            case "getlstresponseratequestion": return ok("lstSurveyQuestionRateAnswer", all("rateAnswers", o -> lng(o, "QuestionID") == num(arg(s, 2))));
            case "getlstresponsemultiquestion": return ok("lstSurveyQuestionMultiAnswer", all("multiAnswers", o -> lng(o, "QuestionID") == num(arg(s, 2))));
            case "sabtadamtamayolsurveyform": {
                JsonObject f = find("surveys", "SurveyID", str(obj(b, "surveyForm"), "SurveyID"));
                if (f == null) return err("Unknown survey");
                declines.add(obj("cell", cell(str(b, "cellNo")), "SurveyID", lng(f, "SurveyID")));
                return out(1, "We will not ask you again");
            }
            case "registercustomersurveyform": return registerSurvey(b);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- customers

    private JsonObject registerCustomer(JsonObject p) {
        String c = cell(str(p, "cellNo"));
        if (!c.matches("9\\d{9}")) return err("Invalid cell number " + str(p, "cellNo"));
        JsonObject cu = customers.get(c);
        if (cu == null) {
            cu = obj("cellNo", c, "regDate", date(0), "scores", new JsonArray());
            cu.add("PersonalProfile", obj("CustID", customers.size() + 1, "DSID", 1, "FirstName", "", "LastName", "", "Lat", 0, "Lng", 0,
                    "StateName", "", "CityName", "", "Political", "", "CustAddress", "", "CustTel", "", "StoreCode", "", "StoreName", "",
                    "TheNeighbourhood", ""));
            customers.put(c, cu);
            score(cu, cat.getAsJsonObject("club").get("welcomeScore").getAsInt(), "Welcome");
            for (JsonElement m : cat.getAsJsonArray("companyMessages")) {
                JsonObject mo = m.getAsJsonObject();
                addCompanyMessage(c, str(mo, "MessageTxt"), mo.has("ImgUrl") ? str(mo, "ImgUrl") : null);
            }
        }
        cu.addProperty("deviceID", str(p, "deviceID"));
        sms(cu);
        JsonObject r = out(1, "The activation code was sent by SMS to 0" + c);
        r.add("profile", obj("CompanyID", str(p, "CompanyID"), "cellNo", str(p, "cellNo"), "deviceID", str(p, "deviceID"), "sumScore", sum(cu)));
        return r;
    }

    private JsonObject sendAgain(JsonObject b) {
        JsonObject cu = customer(str(b, "cellNo"));
        if (cu == null) return err("Unknown cell number " + str(b, "cellNo"));
        sms(cu);
        return out(1, "The activation code was sent again by SMS");
    }

    private JsonObject checkCode(JsonObject b) {
        JsonObject cu = customer(str(b, "cellNo"));
        if (cu == null) return err("Unknown cell number " + str(b, "cellNo"));
        if (!str(b, "deviceID").isEmpty() && !str(b, "deviceID").equals(str(cu, "deviceID")))
            return err("This device is not the one registered for this number");
        if (!str(cu, "code").equals(str(b, "activateCode"))) return err("The activation code is wrong");
        cu.addProperty("active", true);
        JsonObject r = out(1, "Your account is active");
        r.add("profile", profile(cu));
        return r;
    }

    private JsonObject updateProfile(JsonObject b) throws IOException {
        JsonObject cu = customer(str(b, "cellNo"));
        if (cu == null) return err("Unknown cell number " + str(b, "cellNo"));
        if (field(b, "PersonalProfile") instanceof JsonObject)
            for (Map.Entry<String, JsonElement> e : b.getAsJsonObject("PersonalProfile").entrySet())
                if (!e.getValue().isJsonNull()) cu.getAsJsonObject("PersonalProfile").add(e.getKey(), e.getValue());
        if (!str(b, "PhotoProfile").isEmpty()) {
            save("profile_" + str(cu, "cellNo") + ".jpg", str(b, "PhotoProfile"));
            cu.addProperty("PhotoProfile", str(b, "PhotoProfile").replaceAll("\\s", ""));
        }
        JsonObject r = out(1, "Your profile was saved");
        r.add("profile", profile(cu));
        return r;
    }

    private JsonObject profile(JsonObject cu) {
        JsonObject p = obj("CompanyID", "", "cellNo", str(cu, "cellNo"), "deviceID", str(cu, "deviceID"), "activateCode", str(cu, "code"),
                "sumScore", sum(cu), "regDate", str(cu, "regDate"), "typeCust", str(cat.getAsJsonObject("club"), "typeCust"));
        p.add("PersonalProfile", cu.get("PersonalProfile"));
        p.add("LstScore", cu.get("scores"));
        if (cu.has("PhotoProfile")) p.add("PhotoProfile", cu.get("PhotoProfile"));
        return p;
    }

    private void sms(JsonObject cu) {
        String code = String.valueOf(10000 + random.nextInt(90000));
        cu.addProperty("code", code);
        System.out.println("SMS to 0" + str(cu, "cellNo") + ": code " + code);
    }

    private JsonObject customer(String cellNo) { return customers.get(cell(cellNo)); }

    /** 9xxxxxxxxx from 09xxxxxxxxx, +989xxxxxxxxx or 9xxxxxxxxx. */
    static String cell(String s) {
        String d = s == null ? "" : s.replaceAll("\\D", "");
        if (d.startsWith("98") && d.length() == 12) d = d.substring(2);
        return d.startsWith("0") ? d.substring(1) : d;
    }

    private void score(JsonObject cu, int score, String why) {
        cu.getAsJsonArray("scores").add(obj("ScoreDate", date(0), "Score", score, "ScoreComment", why));
    }

    private long sum(JsonObject cu) {
        long t = 0;
        for (JsonElement e : cu.getAsJsonArray("scores")) t += lng(e.getAsJsonObject(), "Score");
        return t;
    }

    private JsonObject clubScores(String cellNo) {
        JsonObject cu = customer(cellNo);
        if (cu == null) return err("Unknown cell number " + cellNo);
        JsonObject r = ok("lstClsScore", arr(Stream.of(obj("ScoreDate", date(0), "Score", sum(cu), "ScoreComment", "Total"))));
        JsonObject p = profile(cu);
        p.addProperty("picTypeCust", Base64.getEncoder().encodeToString(png("type_" + str(p, "typeCust"))));
        r.add("profile", p);
        return r;
    }

    // ---------------------------------------------------------------- orders, basket, comments, messages

    private JsonObject registerOrder(JsonObject b) {
        String c = cell(str(b, "CellNo"));
        JsonObject cu = customers.get(c);
        if (cu == null) return err("Unknown cell number " + str(b, "CellNo"));
        JsonArray det = field(b, "lstDet") instanceof JsonArray ? b.getAsJsonArray("lstDet") : new JsonArray();
        if (det.size() == 0) return err("The basket is empty");
        long amount = 0;
        for (JsonElement e : det) {
            JsonObject d = e.getAsJsonObject();
            // The app's cart lines carry the product id inside objProduct (the line's own ProdID stays 0).
            if (lng(d, "ProdID") == 0 && field(d, "objProduct") instanceof JsonObject) d.addProperty("ProdID", lng(d.getAsJsonObject("objProduct"), "ProdID"));
            JsonObject p = find("products", "ProdID", str(d, "ProdID"));
            if (p == null || !active(p) || !p.get("isMojood").getAsBoolean()) return err("Product " + str(d, "ProdID") + " is not available");
            d.add("objProduct", p);
            amount += Math.round(lng(p, "NewPrice") * dbl(d, "Qty"));
        }
        // No de-duplication by OrderIDOffline: the app reuses its local order ids once a sent order is removed from the cart.
        if (str(b, "DeliveryTime").isEmpty()) {
            StringBuilder slots = new StringBuilder();
            int id = 0;
            for (int day = 1; day <= cat.get("deliveryDays").getAsInt(); day++)
                for (JsonElement t : cat.getAsJsonArray("deliverySlots"))
                    slots.append(++id).append('&').append(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(day(day)))
                            .append('&').append(t.getAsString()).append('&').append(date(day)).append(';');
            return out(2, slots.toString());
        }
        JsonObject o = b.deepCopy();
        long id = ++nextId;
        o.addProperty("CellNo", num(c));
        o.addProperty("OrderIDOnLine", id);
        o.addProperty("PeigiriNo", String.valueOf(700000 + id));
        o.addProperty("MabLagh", amount);
        o.addProperty("Aghlam", det.size());
        o.add("lstDet", det);
        o.addProperty("Status", 1);
        o.addProperty("OrderStatus", "On the way");
        o.addProperty("OrderDate", date(0));
        o.addProperty("OrderTime", time());
        o.addProperty("PishFactor", base + "files/pishfactor_" + id + ".pdf");
        orders.add(o);
        score(cu, cat.getAsJsonObject("club").get("scorePerOrder").getAsInt(), "Order " + id);
        return orderReply(o);
    }

    private JsonObject orderReply(JsonObject o) {
        JsonObject r = out(1, "Your order was registered. Tracking number: " + str(o, "PeigiriNo"));
        r.add("OrderCurrent", o);
        return r;
    }

    private JsonObject order(long id, String cellNo) {
        for (JsonObject o : orders)
            if (lng(o, "OrderIDOnLine") == id && (cellNo == null || str(o, "CellNo").equals(cell(cellNo)))) return o;
        return null;
    }

    private JsonObject orders(String cellNo, Predicate<JsonObject> f, String none) {
        if (customer(cellNo) == null) return err("Unknown cell number " + cellNo);
        JsonArray a = arr(orders.stream().filter(o -> str(o, "CellNo").equals(cell(cellNo))).filter(f));
        JsonObject r = out(1, a.size() == 0 ? none : "");
        r.add("lstOrdersOnTheWay", a);
        return r;
    }

    /** strProds = "prodID,qty;prodID,qty": one row per product (type 1 when a discount applies), award rows type 2. */
    private JsonObject discounts(String strProds) {
        JsonObject rules = cat.getAsJsonObject("basket");
        JsonArray rows = new JsonArray();
        for (String item : strProds.split(";")) {
            if (item.trim().isEmpty()) continue;
            String[] pq = item.split(",");
            JsonObject p = find("products", "ProdID", pq[0]);
            if (p == null) return err("Unknown product " + pq[0]);
            double qty = pq.length > 1 ? Double.parseDouble(pq[1]) : 1;
            double price = lng(p, "NewPrice") * qty, discount = 0;
            for (JsonElement e : rules.getAsJsonArray("discounts")) {
                JsonObject d = e.getAsJsonObject();
                if (lng(d, "ProdID") == lng(p, "ProdID") && qty >= dbl(d, "minQty")) discount = Math.round(price * dbl(d, "percent") / 100);
            }
            rows.add(obj("ProdType", discount > 0 ? 1 : 0, "ProdID", lng(p, "ProdID"), "ProdName", str(p, "ProdName"), "ProdQty", (long) qty,
                    "ProdDiscount", discount, "ProdTax", (double) Math.round((price - discount) * dbl(rules, "taxPercent") / 100)));
            for (JsonElement e : rules.getAsJsonArray("awards")) {
                JsonObject a = e.getAsJsonObject();
                long free = (long) (qty / dbl(a, "perQty")) * lng(a, "freeQty");
                if (lng(a, "ProdID") == lng(p, "ProdID") && free > 0)
                    rows.add(obj("ProdType", 2, "ProdID", lng(p, "ProdID"), "ProdName", str(p, "ProdName"), "ProdQty", free, "ProdDiscount", 0.0, "ProdTax", 0.0));
            }
        }
        return ok("lstProdDisPreview", rows);
    }

    private JsonObject prodMessage(JsonObject b) {
        if (str(b, "Message").trim().isEmpty()) return err("The comment is empty");
        if (find("products", "ProdID", str(b, "ProdID")) == null) return err("Unknown product " + str(b, "ProdID"));
        comments.add(obj("CellNo", str(b, "CellNo"), "ProdID", lng(b, "ProdID"), "Message", str(b, "Message"), "_dateTime", date(0) + " " + time()));
        JsonObject r = ok("lstProdMessage", arr(comments.stream().filter(m -> lng(m, "ProdID") == lng(b, "ProdID"))));
        r.addProperty("Message", "Your comment was saved");
        return r;
    }

    private JsonObject sendMessage(JsonObject b) throws IOException {
        if (customer(str(b, "CellNo")) == null) return err("Unknown cell number " + str(b, "CellNo"));
        int type = (int) lng(b, "MessageType");
        if (type != 3 && str(b, "MessageTxt").trim().isEmpty()) return err("The message is empty");
        JsonObject m = obj("MessageID", ++nextId, "MessageTxt", str(b, "MessageTxt"), "MessageDate", date(0), "MessageTime", time(),
                "MessageType", type, "CellNo", cell(str(b, "CellNo")), "CompanyID", str(b, "CompanyID"));
        if (type == 3) {
            if (str(b, "MessageFile").isEmpty()) return err("The picture is empty");
            save("message_" + nextId + ".jpg", str(b, "MessageFile"));
            m.addProperty("ImgUrl", base + "uploads/message_" + nextId + ".jpg");
        }
        messages.add(m);
        return ok("cartableMessage", m);
    }

    // ---------------------------------------------------------------- uploads and surveys

    /** clsUploadFile: the name is under a key holding "name", the content is the longest other string (base64, line breaks allowed). */
    private JsonObject upload(JsonObject b) throws IOException {
        String name = "", content = "";
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            if (!e.getValue().isJsonPrimitive()) continue;
            String k = e.getKey().toLowerCase(Locale.ROOT), v = e.getValue().getAsString();
            if (k.contains("name")) name = v;
            else if (!k.contains("cell") && !k.contains("device") && !k.contains("type") && !k.contains("company") && v.length() > content.length()) content = v;
        }
        if (name.isEmpty() || content.trim().isEmpty()) return err("No file in the request");
        save(name, content);
        return out(1, "File " + name + " received");
    }

    private void save(String name, String base64) throws IOException {
        Files.write(new File(uploads, new File(name).getName()).toPath(), Base64.getMimeDecoder().decode(base64));
    }

    private JsonObject questions(String surveyId, boolean active) {
        JsonObject f = find("surveys", "SurveyID", surveyId);
        JsonObject form = f == null ? obj("SurveyID", num(surveyId)) : f;
        form.add("lstSurveyQuestion", all("questions", q -> lng(q, "SurveyID") == num(surveyId) && active(q) == active));
        JsonObject r = f == null ? err("Unknown survey " + surveyId) : ok();
        r.add("surveyForm", form);
        return r;
    }

    private JsonObject registerSurvey(JsonObject b) {
        String c = cell(str(b, "cellNo"));
        if (customers.get(c) == null) return err("Unknown cell number " + str(b, "cellNo"));
        JsonObject form = obj(b, "surveyForm");
        JsonObject f = find("surveys", "SurveyID", str(form, "SurveyID"));
        if (f == null || !active(f)) return err("This survey is closed");
        if (lng(f, "RepeatQ") == 0 && answered(c, f)) return err("You have already answered this survey");
        if (field(form, "lstSurveyQuestion") instanceof JsonArray)
            for (JsonElement q : form.getAsJsonArray("lstSurveyQuestion")) {
                JsonElement ph = field(obj(q.getAsJsonObject(), "surveyQuestionAnswer"), "lstSurveyQuestionPhotoAnswer");
                if (ph instanceof JsonArray) for (JsonElement p : ph.getAsJsonArray()) {
                    String file = str(p.getAsJsonObject(), "ImageFileName");
                    if (!new File(uploads, file).isFile()) return err("File not uploaded: " + file);
                }
            }
        surveyAnswers.add(obj("cell", c, "SurveyID", lng(f, "SurveyID"), "answer", b));
        score(customers.get(c), cat.getAsJsonObject("club").get("scorePerSurvey").getAsInt(), "Survey " + lng(f, "SurveyID"));
        return out(1, "Thank you for your answers");
    }

    /** The customer's own SurveyStatus, as the app keeps it locally: 1 answered, -1 declined, 0 not yet. */
    private JsonArray surveyStatus(String c, JsonArray forms) {
        forms.forEach(e -> e.getAsJsonObject().addProperty("SurveyStatus", answered(c, e.getAsJsonObject()) ? 1 : declined(c, e.getAsJsonObject()) ? -1 : 0));
        return forms;
    }

    private boolean answered(String c, JsonObject survey) {
        return surveyAnswers.stream().anyMatch(a -> str(a, "cell").equals(c) && lng(a, "SurveyID") == lng(survey, "SurveyID"));
    }

    private boolean declined(String c, JsonObject survey) {
        return declines.stream().anyMatch(a -> str(a, "cell").equals(c) && lng(a, "SurveyID") == lng(survey, "SurveyID"));
    }

    // ---------------------------------------------------------------- catalogue

    /** Fills each list's default keys, and the products' objGroup/objBrand and the brands' LstGroups. */
    private void prepareCatalogue() {
        for (Map.Entry<String, JsonElement> d : cat.getAsJsonObject("defaults").entrySet())
            for (JsonElement e : cat.getAsJsonArray(d.getKey()))
                for (Map.Entry<String, JsonElement> kv : d.getValue().getAsJsonObject().entrySet())
                    if (!e.getAsJsonObject().has(kv.getKey())) e.getAsJsonObject().add(kv.getKey(), kv.getValue().deepCopy());
        for (JsonElement e : cat.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            p.add("objGroup", find("groups", "GroupID", str(p, "prodGroupID")));
            p.add("objBrand", find("brands", "BrandID", str(p, "prodBrandID")));
        }
        for (JsonElement e : cat.getAsJsonArray("brands")) {
            long id = lng(e.getAsJsonObject(), "BrandID");
            Set<Long> groups = list("products").filter(p -> lng(p, "prodBrandID") == id).map(p -> lng(p, "prodGroupID")).collect(Collectors.toSet());
            e.getAsJsonObject().add("LstGroups", all("groups", g -> groups.contains(lng(g, "GroupID"))));
        }
    }

    private Stream<JsonObject> list(String name) {
        return objs(cat.getAsJsonArray(name)).map(JsonObject::deepCopy);
    }

    private JsonArray all(String name, Predicate<JsonObject> f) { return arr(list(name).filter(f)); }

    /** Paging: items whose id is greater than the one sent, ascending, at most PAGE; an empty list ends. */
    private JsonArray page(String name, String id, String after, Predicate<JsonObject> f) {
        return arr(list(name).filter(f).filter(o -> lng(o, id) > num(after)).sorted(Comparator.comparingLong(o -> lng(o, id))).limit(PAGE));
    }

    private JsonObject find(String name, String id, String value) {
        return list(name).filter(o -> lng(o, id) == num(value) && !value.trim().isEmpty()).findFirst().orElse(null);
    }

    /** getAllProducts/{C}/{brand}/{group}/{LastIdProd}/{search text or 0}/{CellNo}/{SortID}: 1 cheapest, 2 dearest first,
     *  3 smallest, 4 largest discount first (the order of the app's dialogSortProducts). */
    private JsonArray products(List<String> s) {
        long brand = num(arg(s, 1)), group = num(arg(s, 2));
        String q = arg(s, 4).trim().toLowerCase(Locale.ROOT);
        JsonArray a = page("products", "ProdIDMap", arg(s, 3), o -> active(o) && (brand <= 0 || lng(o, "prodBrandID") == brand)
                && (group <= 0 || lng(o, "prodGroupID") == group)
                && (q.isEmpty() || q.equals("0") || (str(o, "ProdName") + " " + str(o, "ProdDescription")).toLowerCase(Locale.ROOT).contains(q)));
        long sort = num(arg(s, 6));
        if (sort == 1 || sort == 2) {
            a = arr(objs(a).sorted(Comparator.comparingLong(o -> (sort == 1 ? 1 : -1) * lng(o, "NewPrice"))));
        } else if (sort == 3 || sort == 4) {
            a = arr(objs(a).sorted(Comparator.comparingLong(o -> (sort == 3 ? 1 : -1) * lng(o, "disPercent"))));
        }
        return a;
    }

    private JsonObject count(String key, String id) {
        JsonObject r = ok();
        r.addProperty("myNumber", list("products").filter(o -> active(o) && lng(o, key) == num(id)).count());
        return r;
    }

    private JsonArray read(JsonArray news, String c) {
        news.forEach(e -> e.getAsJsonObject().addProperty("NewsRead", newsRead.contains(c + "/" + lng(e.getAsJsonObject(), "AID")) ? 1 : 0));
        return news;
    }

    private JsonObject pdfReply(JsonObject pdf, String none) {
        if (pdf == null) {
            JsonObject r = ok("LstPdf", new JsonArray());
            r.addProperty("Message", none);
            return r;
        }
        return ok("LstPdf", arr(Stream.of(obj("AID", lng(pdf, "AID"), "TypeFile", lng(pdf, "TypeFile"),
                "FilePdf", Base64.getEncoder().encodeToString(pdf(str(pdf, "Title")))))));
    }

    private boolean active(JsonObject o) { return active(o, "Status"); }

    private static boolean active(JsonObject o, String key) { return !o.has(key) || lng(o, key) == 1; }

    // ---------------------------------------------------------------- placeholder files

    private byte[] file(String raw) throws IOException {
        String path = decode(raw);
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/uploads/")) {
            File f = new File(uploads, name);
            return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
        }
        if (!path.matches("/(PicDef|PicBanners|picSurvey|files)/[^/]+")) return null;
        if (name.endsWith(".pdf")) return pdf(name);
        if (name.endsWith(".mp4") || name.endsWith(".apk")) {
            byte[] b = new byte[32];
            System.arraycopy(new byte[]{0, 0, 0, 32, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'}, 0, b, 0, 12);
            return b;
        }
        return png(name);
    }

    /** A 48x48 PNG of one colour, picked from the name so that pictures tell apart. */
    static byte[] png(String name) {
        BufferedImage im = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x303030 | (name.hashCode() & 0xcfcfcf);
        for (int y = 0; y < 48; y++) for (int x = 0; x < 48; x++) im.setRGB(x, y, rgb);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try {
            ImageIO.write(im, "png", b);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return b.toByteArray();
    }

    /** A one-page PDF showing the title. */
    static byte[] pdf(String title) {
        String text = "BT /F1 14 Tf 20 50 Td (" + title.replaceAll("[^\\x20-\\x7e]", "?").replaceAll("([()\\\\])", "\\\\$1") + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 100] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder s = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objs.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", s.length()));
            s.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int start = s.length();
        s.append(xref).append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return s.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---------------------------------------------------------------- JSON helpers

    static JsonObject out(int code, String message) {
        return obj("Code", code, "Message", message, "IsActive", "1");
    }

    static JsonObject ok() { return out(1, ""); }

    static JsonObject err(String message) { return out(-1, message); }

    static JsonObject ok(String key, JsonElement value) {
        JsonObject o = ok();
        o.add(key, value);
        return o;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else o.addProperty((String) kv[i], v == null ? "" : v.toString());
        }
        return o;
    }

    static Stream<JsonObject> objs(JsonArray a) {
        return StreamSupport.stream(a.spliterator(), false).map(JsonElement::getAsJsonObject);
    }

    static JsonArray arr(Stream<JsonObject> s) {
        JsonArray a = new JsonArray();
        s.forEach(a::add);
        return a;
    }

    /** A request body key, whatever its case. */
    static JsonElement field(JsonObject o, String key) {
        if (o == null) return null;
        for (Map.Entry<String, JsonElement> e : o.entrySet()) if (e.getKey().equalsIgnoreCase(key)) return e.getValue();
        return null;
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = field(o, key);
        return e instanceof JsonObject ? (JsonObject) e : new JsonObject();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = field(o, key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static long lng(JsonObject o, String key) { return num(str(o, key)); }

    static double dbl(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long num(String s) {
        try {
            return (long) Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    static String arg(List<String> s, int i) { return i < s.size() ? s.get(i) : ""; }

    static Date day(int plus) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, plus);
        return c.getTime();
    }

    static String date(int plus) { return new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(day(plus)); }

    static String time() { return new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(new Date()); }
}
