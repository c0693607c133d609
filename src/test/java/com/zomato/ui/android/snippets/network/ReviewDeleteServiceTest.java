package com.zomato.ui.android.snippets.network;

import static org.junit.Assert.assertEquals;

import com.torralix.order.AppTestRunner;
import com.zomato.commons.api.ServiceFactory;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The path the libraries' client builds to delete a review. */
@RunWith(AppTestRunner.class)
public class ReviewDeleteServiceTest {

    @Test
    public void deleteGoesToTheReviewsOwnPath() {
        assertEquals("/delete_review.json/42", ServiceFactory.createService(ReviewDeleteService.class)
                .deleteReview("42").request().url().encodedPath());
    }
}
