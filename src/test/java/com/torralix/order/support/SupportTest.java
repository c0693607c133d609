package com.torralix.order.support;

import static com.torralix.order.TestBackend.await;
import static com.torralix.order.TestBackend.click;
import static com.torralix.order.TestBackend.next;
import static com.torralix.order.TestBackend.shows;
import static com.torralix.order.TestBackend.views;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.torralix.order.AppTestRunner;
import com.torralix.order.TestBackend;
import com.torralix.order.feedback.FeedbackActivity;
import com.torralix.order.support.answer.FAQAnswerActivity;
import com.torralix.order.support.intermediate.SupportIntermediateActivity;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Help centre (J1-J3) and contact us (J4): FAQ to answer to a ticket the server holds, against the stand-in backend. */
@RunWith(AppTestRunner.class)
public class SupportTest {
    private TestBackend backend;

    @Before
    public void signIn() throws Exception {
        backend = new TestBackend().login(TestBackend.MOBILE, TestBackend.PASSWORD);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void anIssueFromTheFaqNeedsAContactAndBecomesATicket() {
        SupportActivity help = Robolectric.setupActivity(SupportActivity.class);
        await(() -> shows(help.getWindow().getDecorView(), "Payments"));
        click(help.getWindow().getDecorView(), "Payments");
        Activity topics = next(help, SupportIntermediateActivity.class);
        click(topics.getWindow().getDecorView(), "My payment failed");
        Activity answer = next(topics, FAQAnswerActivity.class);
        View screen = answer.getWindow().getDecorView();
        assertTrue(shows(screen, "Nothing was charged"));

        List<ZEditTextFinal> fields = views(screen, ZEditTextFinal.class);
        ZUKButton submit = views(screen, ZUKButton.class).get(0);
        fields.get(1).setText("Paid by card, order not placed");
        TestBackend.idle();
        assertFalse(submit.isEnabled());
        fields.get(0).setText("asha@company.example");
        TestBackend.idle();
        assertTrue(submit.isEnabled());
        submit.performClick();
        await(answer::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("We have your message (ticket #1)"));
    }

    @Test
    public void contactUsSendsAComment() {
        SupportActivity help = Robolectric.setupActivity(SupportActivity.class);
        await(() -> shows(help.getWindow().getDecorView(), "Contact us"));
        click(help.getWindow().getDecorView(), "Contact us");
        Activity feedback = next(help, FeedbackActivity.class);
        View screen = feedback.getWindow().getDecorView();
        ZUKButton submit = views(screen, ZUKButton.class).get(0);
        views(screen, ZEditTextFinal.class).get(0).setText("   ");
        TestBackend.idle();
        assertFalse(submit.isEnabled());
        views(screen, ZEditTextFinal.class).get(0).setText("More salads, please");
        submit.performClick();
        await(feedback::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("We have your message (ticket #1)"));
    }
}
