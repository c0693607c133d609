package com.zomato.ui.lib.utils.rv.loadmore.renderer;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import com.torralix.order.AppTestRunner;
import com.zomato.ui.lib.utils.rv.loadmore.LoadMoreAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The load-more row at a list's end shows what its state says. */
@RunWith(AppTestRunner.class)
public class LoadMoreRendererTest {

    static class Row extends LoadMoreViewHolder {
        String shown;

        Row(Context context) {
            super(new View(context));
        }

        @Override public void showLoading() { shown = "loading"; }
        @Override public void showContent(Object payload) { shown = "content"; }
        @Override public void showError(Object payload) { shown = "error"; }
    }

    @Test
    public void rowWhileLoadingShowsTheLoadingView() {
        Row row = new Row(RuntimeEnvironment.getApplication());
        LoadMoreRenderer renderer = new LoadMoreRenderer(new LoadMoreAdapter.LoadMoreListener() {
            @Override public void onLoadMoreRequest(Object data) {}
            @Override public boolean canLoadMore() { return true; }
            @Override public LoadMoreViewHolder createRenderer(Context context) { return row; }
        });

        renderer.bind(new LoadMoreRenderer.LoadMoreRendererData(LoadMoreAdapter.LoadMoreState.STARTED, null), row);

        assertEquals("loading", row.shown);
    }
}
