package com.zomato.ui.lib.utils.rv.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;
import com.zomato.ui.lib.utils.rv.adapter.base.TrackingRenderer;
import com.zomato.ui.lib.utils.rv.data.RenderData;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.torralix.order.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The meal-plan slot list (MealPlanSlotViewModel) draws each item through the renderer registered for its class. */
@RunWith(AppTestRunner.class)
public class UniversalAdapterTest {
    static class Slot implements RenderData {}

    static class Other implements RenderData {}

    static class SlotRenderer extends TrackingRenderer<Slot, RecyclerView.ViewHolder> {
        SlotRenderer() {
            super(Slot.class);
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {};
        }
    }

    @Test
    public void itemsGoToTheRendererOfTheirClassAndUnknownItemsGetASpacer() {
        UniversalAdapter adapter = new UniversalAdapter(Collections.singletonList(new SlotRenderer()));
        adapter.addItem(new Slot(), 0);
        adapter.addItem(new Other(), 1);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(Integer.MIN_VALUE, adapter.getItemViewType(1));
        assertTrue(adapter.onCreateViewHolder(parent, adapter.getItemViewType(0)).itemView instanceof TextView);
        assertTrue(adapter.onCreateViewHolder(parent, adapter.getItemViewType(1)).itemView instanceof Space);
    }

    @Test(expected = RuntimeException.class)
    public void twoRenderersForOneDataClassAreRefused() {
        new UniversalAdapter(Arrays.asList(new SlotRenderer(), new SlotRenderer()));
    }
}
