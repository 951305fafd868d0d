package com.vallenix.customerRobat;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.buttonCustom;
import com.vallenix.customerRobat.fragmentActivities.fragActListSurveyForms;
import com.vallenix.customerRobat.fragmentActivities.fragActSurvey;
import com.vallenix.customerRobat.model.classes.clsSurveyForm;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestion;
import com.vallenix.customerRobat.model.fragTextQuestionIntr;
import com.vallenix.customerRobat.model.fragTextQuestionIntrImpl;
import com.willy.ratingbar.BaseRatingBar;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import stubs.service.StandInService;

import static com.vallenix.customerRobat.NewsJobTest.text;
import static com.vallenix.customerRobat.NewsJobTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Survey forms listed (services page → fragActListSurveyForms), introduced, answered (five question
 * types) and sent to the stand-in, declined, or answered again; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyJobTest {

    private StandInService service;

    @Before
    public void signIn() {
        service = RegisteredUser.signIn();
        StandIn.repliesOnMainLooper();
        // The app keeps survey photos under the device's /mnt/sdcard/.<folder>/Survey.
        new File("/mnt/sdcard/." + MyApplication.getInstance().getMyFolder() + "/Survey").mkdirs();
    }

    @Test
    public void answersEveryQuestionTypeAndSendsTheForm() throws Exception {
        // The list is built directly, not through the services page.
        Activity list = openList();
        assertTrue(titles(list.findViewById(R.id.recyclerSurveysNotSent)).contains("Service quality"));
        // btnEdameh on the form's row shows the intro in the same list activity, and its text is
        // in txtAbout once the reply is handled.
        row(list.findViewById(R.id.recyclerSurveysNotSent), "Service quality").findViewById(R.id.btnEdameh).performClick();
        StandIn.awaitCalls();
        assertEquals("Your answers improve our service.", text(list, R.id.txtAbout));
        // Next on the intro records the start of fragActSurvey, which follow builds.
        list.findViewById(R.id.btnNext).performClick();
        Activity survey = RegisteredUser.follow(list);
        assertEquals("Send a photo of your field", text(survey, R.id.txtQuestion));

        // 1 photo: Next without a photo is refused; a picture picked from the gallery (and cropped) is uploaded
        survey.findViewById(R.id.imgNext).performClick();
        // The refusal shows as the app's toast, and the question text stays the same.
        assertEquals("Answer this question first", toast());
        assertEquals("Send a photo of your field", text(survey, R.id.txtQuestion));
        String photoName = pickPhoto(survey);
        assertTrue(new File(service.uploadFolder(), photoName).isFile());
        // its thumbnail is the saved photo (loaded by Picasso), not the no_image of a missing file, and a tap opens the viewer on that file
        ImageView thumb = row(survey.findViewById(R.id.recyclerPhoto), 0).findViewById(R.id.imgCRMPhoto);
        // A null drawable also passes, because Picasso sets it later; only a drawable made from
        // no_image fails.
        assertTrue(thumb.getDrawable() == null || shadowOf(thumb.getDrawable()).getCreatedFromResId() != R.drawable.no_image);
        thumb.performClick();
        // The viewer receives the photo's path in the extra uri, and that path must name an
        // existing file.
        assertTrue(new File(shadowOf(survey).getNextStartedActivity().getStringExtra("uri")).isFile());

        // 2 rate: a touch on the first item's stars
        next(survey);
        assertEquals("Rate our products", text(survey, R.id.txtQuestion));
        View stars = row(survey.findViewById(R.id.recyclerRateQuestion), 0).findViewById(R.id.ratingBar);
        // An ACTION_UP at 0.7 of the bar's width is dispatched straight to it; the sent form below
        // shows it as Rate 4.0.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() * 0.7f, 1, 0));

        // 3 multi-select: two choices
        next(survey);
        assertEquals("Which services do you use?", text(survey, R.id.txtQuestion));
        RecyclerView choices = survey.findViewById(R.id.recyclerRateQuestion);
        // Ticking rows 0 and 2 is sent below as the choices with AID 1 and 3.
        row(choices, 0).findViewById(R.id.imgCheckBox).performClick();
        row(choices, 2).findViewById(R.id.imgCheckBox).performClick();

        // 4 single-select: one answer per sub-question
        next(survey);
        assertEquals("About our staff", text(survey, R.id.txtQuestion));
        RecyclerView subs = survey.findViewById(R.id.recyclerSingleSelect);
        for (int i = 0; i < 2; i++) {
            Spinner answers = row(subs, i).findViewById(R.id.spnSubQuestAnswer);
            // The listener is called directly with position 1 in place of a real spinner pick; for
            // the second sub-question this becomes ResponseID 4 in the sent form.
            answers.getOnItemSelectedListener().onItemSelected(answers, null, 1, 1);
        }

        // 5 text, then Send
        next(survey);
        assertEquals("Anything else?", text(survey, R.id.txtQuestion));
        ((EditText) survey.findViewById(R.id.edtResponse)).setText("Open on Fridays");
        survey.findViewById(R.id.btnSend).performClick();
        StandIn.awaitCalls();

        // The last received body is the one from this Send.
        JsonObject sent = service.surveyAnswers().get(service.surveyAnswers().size() - 1);
        assertEquals(1, sent.get("SurveyID").getAsLong());
        // Questions are read by index, matching the order they were answered: 0 photo, 1 rate, 2
        // multi-select, 3 single-select, 4 text.
        JsonArray q = sent.getAsJsonObject("answer").getAsJsonObject("surveyForm").getAsJsonArray("lstSurveyQuestion");
        assertEquals(photoName, first(answer(q, 0), "lstSurveyQuestionPhotoAnswer").get("ImageFileName").getAsString());
        assertEquals(4.0, first(answer(q, 1), "lstSurveyQuestionRateAnswer").get("Rate").getAsDouble(), 0);
        assertEquals("[{\"AID\":1,\"Selected\":true},{\"AID\":3,\"Selected\":true}]", answer(q, 2).get("lstSurveyQuestionMultiAnswer").toString());
        assertEquals(4, answer(q, 3).getAsJsonArray("lstsubQuestionAnswer").get(1).getAsJsonObject().get("ResponseID").getAsLong());
        assertEquals("Open on Fridays", answer(q, 4).get("textQuestion").getAsString());

        // the form has moved to "sent"
        assertEquals("1", value("select Status from tblSurveyForms where IDSurveyForm=?", 1));
        // After sending, the survey activity starts the list again, and follow builds it afresh.
        Activity again = RegisteredUser.follow(survey);
        assertFalse(titles(again.findViewById(R.id.recyclerSurveysNotSent)).contains("Service quality"));
        ((TabLayout) again.findViewById(R.id.tabListSurvey)).getTabAt(0).select();
        StandIn.awaitCalls();
        assertTrue(titles(again.findViewById(R.id.recyclerSurveysSent)).contains("Service quality"));
    }

    @Test
    public void declinedFormIsRecordedAndLeavesTheList() {
        Activity list = openList();
        // btnAdamTamayol on the Delivery times row opens a confirmation dialog, and btnConfirm in
        // that dialog sends the decline.
        row(list.findViewById(R.id.recyclerSurveysNotSent), "Delivery times").findViewById(R.id.btnAdamTamayol).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        StandIn.awaitCalls();
        assertTrue(service.surveyDeclines().stream().anyMatch(d -> d.get("SurveyID").getAsLong() == 4));
        assertFalse(titles(list.findViewById(R.id.recyclerSurveysNotSent)).contains("Delivery times"));
        assertEquals("-1", value("select Status from tblSurveyForms where IDSurveyForm=?", 4));
    }

    @Test
    public void repeatableFormIsAnsweredAgainFromClearedAnswers() {
        Activity list = openList();
        // Text is the form's only question type here, so edtResponse is on the first screen
        // startForm returns.
        Activity survey = startForm(list, "New products");
        ((EditText) survey.findViewById(R.id.edtResponse)).setText("Seed drills");
        survey.findViewById(R.id.btnSend).performClick();
        StandIn.awaitCalls();

        // still listed (RepeatQ 1); Continue clears the saved answers before the intro
        list = RegisteredUser.follow(survey);
        // The form is still listed after sending, so the same row can start it again.
        survey = startForm(list, "New products");
        // An empty field shows that the first answer was cleared, not restored.
        assertEquals("", text(survey, R.id.edtResponse));
        ((EditText) survey.findViewById(R.id.edtResponse)).setText("Sprayers");
        survey.findViewById(R.id.btnSend).performClick();
        StandIn.awaitCalls();
        assertEquals(2, service.surveyAnswers().stream().filter(a -> a.get("SurveyID").getAsLong() == 2).count());
    }

    @Test
    public void answersAreKeptInTheLocalTablesAndRequiredOnesChecked() throws Exception {
        // Only the ID and title are set; the activity opens at the form's first question without
        // the list or intro.
        clsSurveyForm form = new clsSurveyForm();
        form.setSurveyID(1);
        form.setTitle("Service quality");
        Activity survey = Robolectric.buildActivity(fragActSurvey.class, new Intent(MyApplication.getAppContext(), fragActSurvey.class)
                .putExtra("surveyForm", form)).setup().get();
        StandIn.awaitCalls();
        pickPhoto(survey);
        next(survey);
        View stars = row(survey.findViewById(R.id.recyclerRateQuestion), 1).findViewById(R.id.ratingBar);
        // A touch at 0.3 of the width on row 1 is read back below as rating 2.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() * 0.3f, 1, 0));
        next(survey);
        next(survey); // a multi-select question needs a choice
        assertEquals("Answer this question first", toast());
        // Ticking row 1 is the one choice that lets the next Next pass.
        row(survey.findViewById(R.id.recyclerRateQuestion), 1).findViewById(R.id.imgCheckBox).performClick();
        next(survey);
        Spinner answers = row(survey.findViewById(R.id.recyclerSingleSelect), 1).findViewById(R.id.spnSubQuestAnswer);
        // Position 2 is chosen here and checked again after going back.
        answers.getOnItemSelectedListener().onItemSelected(answers, null, 2, 2);
        next(survey);
        // The count is taken before Send so the assert can show that nothing new arrived.
        int sent = service.surveyAnswers().size();
        // Cleared so that the toast read next is the one Send raises, not the earlier refusal.
        ShadowToast.reset();
        survey.findViewById(R.id.btnSend).performClick(); // an empty text is not sent
        StandIn.awaitCalls();
        assertEquals("Answer this question first", toast());
        assertEquals(sent, service.surveyAnswers().size());

        // going back, each question shows what its table kept
        prev(survey);
        // Each prev reloads the previous question from its local table; this spinner must show the
        // saved position 2.
        assertEquals(2, ((Spinner) row(survey.findViewById(R.id.recyclerSingleSelect), 1).findViewById(R.id.spnSubQuestAnswer)).getSelectedItemPosition());
        prev(survey);
        ImageView tick = row(survey.findViewById(R.id.recyclerRateQuestion), 1).findViewById(R.id.imgCheckBox);
        // ic_checked on row 1 shows the multi-select choice was kept.
        assertEquals(R.drawable.ic_checked, shadowOf(tick.getDrawable()).getCreatedFromResId());
        prev(survey);
        // The 0.3-width touch was kept as 2 stars.
        assertEquals(2f, ((BaseRatingBar) row(survey.findViewById(R.id.recyclerRateQuestion), 1).findViewById(R.id.ratingBar)).getRating(), 0);
        prev(survey);
        // The photo question lists one photo, the one picked at the start.
        assertEquals(1, ((RecyclerView) survey.findViewById(R.id.recyclerPhoto)).getAdapter().getItemCount());
    }

    @Test
    public void twoRateQuestionsEachSendOnlyTheirOwnAnswer() {
        // Two questions of one type (rate): the sent form lists under each question only that question's rate.
        Activity survey = startForm(openList(), "Shops and delivery");
        assertEquals("Rate our shops", text(survey, R.id.txtQuestion));
        View stars = row(survey.findViewById(R.id.recyclerRateQuestion), 0).findViewById(R.id.ratingBar);
        // Touches at 0.7 and then 0.3 of the width, on the first row of each of the two questions.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() * 0.7f, 1, 0));
        next(survey);
        assertEquals("Rate our delivery", text(survey, R.id.txtQuestion));
        stars = row(survey.findViewById(R.id.recyclerRateQuestion), 0).findViewById(R.id.ratingBar);
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() * 0.3f, 1, 0));
        survey.findViewById(R.id.btnSend).performClick();
        StandIn.awaitCalls();

        JsonObject sent = service.surveyAnswers().get(service.surveyAnswers().size() - 1);
        // SurveyID 5 is the Shops and delivery form started above.
        assertEquals(5, sent.get("SurveyID").getAsLong());
        JsonArray q = sent.getAsJsonObject("answer").getAsJsonObject("surveyForm").getAsJsonArray("lstSurveyQuestion");
        JsonArray shops = answer(q, 0).getAsJsonArray("lstSurveyQuestionRateAnswer");
        JsonArray delivery = answer(q, 1).getAsJsonArray("lstSurveyQuestionRateAnswer");
        // Each rate list has exactly one entry: AID 3 under shops and AID 4 under delivery, so
        // neither carries the other question's rate.
        assertEquals(1, shops.size());
        assertEquals(3, shops.get(0).getAsJsonObject().get("AID").getAsLong());
        assertEquals(1, delivery.size());
        assertEquals(4, delivery.get(0).getAsJsonObject().get("AID").getAsLong());
    }

    @Test
    public void aTextAnswerSavedAgainReplacesTheFirst() {
        clsSurveyForm form = new clsSurveyForm();
        form.setSurveyID(2);
        clsSurveyQuestion question = new clsSurveyQuestion();
        question.setQuestionID(7);
        String[] read = new String[1];
        // A proxy plays the DbManager callback: every method returns null, and only
        // OnFinishedReadResponseTxt stores its first argument, in read[0], the one-element array
        // the lambda can write to.
        fragTextQuestionIntrImpl intr = new fragTextQuestionIntrImpl((fragTextQuestionIntr.DbManager) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{fragTextQuestionIntr.DbManager.class}, (p, m, a) -> {
                    if (m.getName().equals("OnFinishedReadResponseTxt")) read[0] = (String) a[0];
                    return null;
                }));
        // Two saves for question 7 with the same form ID 2; the read afterwards must return only
        // the second text.
        intr.saveTxtQuestion(question, "Seed drills", 2);
        intr.saveTxtQuestion(question, "Sprayers", 2);
        intr.ReadResponseIfExist(form, question);
        assertEquals("Sprayers", read[0]);
    }

    private static String pickPhoto(Activity survey) throws Exception {
        // imgCamera opens a chooser whose btnGallery is reached through buttonCustom.getView(),
        // and the click starts an ACTION_PICK for result.
        survey.findViewById(R.id.imgCamera).performClick();
        ((buttonCustom) survey.findViewById(R.id.btnGallery)).getView().performClick();
        // Robolectric's getNextStartedActivityForResult removes the entry it returns, so the later
        // call gets the crop request.
        Intent pick = shadowOf(survey).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = picture();
        // Returning the temp JPEG as the gallery result makes the app start a UCrop activity for
        // result.
        shadowOf(survey).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(survey).getNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The test plays the cropper: it copies the picture to the output URI the app asked for,
        // then returns that URI as the crop result.
        Files.copy(picture.toPath(), new File(cropped.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(survey).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        // Lets the upload triggered by the crop result finish before the name is returned.
        StandIn.awaitCalls();
        return new File(cropped.getPath()).getName();
    }

    private static void prev(Activity survey) {
        survey.findViewById(R.id.imgPrev).performClick();
        // Waits because the previous question is read back before it is shown.
        StandIn.awaitCalls();
    }

    private Activity openList() {
        Activity list = Robolectric.buildActivity(fragActListSurveyForms.class,
                new Intent(MyApplication.getAppContext(), fragActListSurveyForms.class)).setup().get();
        // Lets the list's requests and callbacks finish before rows are read.
        StandIn.awaitCalls();
        return list;
    }

    /** Continue on the form's row, then Next on its intro: the form's first question. */
    private static Activity startForm(Activity list, String title) {
        // Continue loads the intro, and Next then records the survey start that follow builds.
        row(list.findViewById(R.id.recyclerSurveysNotSent), title).findViewById(R.id.btnEdameh).performClick();
        StandIn.awaitCalls();
        list.findViewById(R.id.btnNext).performClick();
        return RegisteredUser.follow(list);
    }

    /** A value of the app's database, e.g. a form's Status (1 sent, -1 declined). */
    private static String value(String sql, Object... args) {
        // Each argument is bound as a String; the result is the first column of the first row, or
        // null when no row matches.
        String[] a = new String[args.length];
        for (int i = 0; i < args.length; i++) a[i] = String.valueOf(args[i]);
        // Opens the app's database file read-only by its path, separately from the app's
        // DBConnect.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(MyApplication.getAppContext().getDatabasePath("db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY); Cursor c = db.rawQuery(sql, a)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private static JsonObject first(JsonObject answer, String list) {
        // Takes element 0 of the named array, so the array must hold at least one entry.
        return answer.getAsJsonArray(list).get(0).getAsJsonObject();
    }

    private static List<String> titles(RecyclerView list) {
        // Reads txtTitleSurvey from each laid-out child in screen order, so only rows inside the
        // 3000-pixel layout are listed.
        lay(list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.txtTitleSurvey)).getText().toString());
        return titles;
    }

    /** The row of the list showing this title (the list is laid out first). */
    private static View row(RecyclerView list, String title) {
        // The index in titles is the child index; an unknown title gives -1, getChildAt returns
        // null, and the caller's findViewById then throws.
        return list.getChildAt(titles(list).indexOf(title));
    }

    private static void next(Activity survey) {
        survey.findViewById(R.id.imgNext).performClick();
        StandIn.awaitCalls();
    }

    private static JsonObject answer(JsonArray questions, int i) {
        // Each question's answers sit under its surveyQuestionAnswer object.
        return questions.get(i).getAsJsonObject().getAsJsonObject("surveyQuestionAnswer");
    }

    /** A small real JPEG, as a gallery would hand over. */
    private static File picture() throws Exception {
        // A 40x30 RGB image written as a JPEG to a temp file, so the crop and upload steps get a
        // real decodable file.
        File f = File.createTempFile("field", ".jpg");
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        image.setRGB(5, 5, 0x3366cc);
        ImageIO.write(image, "jpg", f);
        return f;
    }

    private static View row(RecyclerView list, int position) {
        lay(list);
        // Positions with no bound holder make itemView throw NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void lay(RecyclerView list) {
        // 480x3000 exactly, taller than NewsJobTest.row's 1600, so longer survey lists get more
        // rows bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
    }

}
