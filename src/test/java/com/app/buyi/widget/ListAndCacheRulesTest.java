/*
 * Robolectric checks of shared helpers. They cover how XRecyclerView maps data positions past its
 * header rows, how CacheUtils stores and deletes the login, how TimeUtil formats message times,
 * and the text sizes CustomEditText and CustomTextView take from layout attributes on an xhdpi
 * screen. Each test builds a bare Activity as its context. The helpers lay a list out at a fixed
 * size and find the row showing a text.
 */
package com.app.buyi.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.app.buyi.R;
import com.app.buyi.model.response.ResponseLogin;
import com.app.buyi.model.response.UserInfo;
import com.app.buyi.utils.CacheUtils;
import com.app.buyi.utils.CustomDialogAdapter;
import com.app.buyi.utils.TimeUtil;
import com.app.buyi.widget.recycleview.XRecyclerView;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules the lists, the stored login, message times and the input fields rest on (issue 6). */
@RunWith(RobolectricTestRunner.class)
public class ListAndCacheRulesTest {

    /**
     * Clicks must report the data position. Once "a" is removed, "c" is at index 1, so its click
     * records "c1".
     */
    @Test
    public void rowsReportTheirPositionInTheAdapterBehindXRecyclerViewsHeaders() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XRecyclerView list = new XRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.addHeaderView(new TextView(activity));
        CustomDialogAdapter adapter = new CustomDialogAdapter();
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Copied into a new list, so the adapter can remove from it.
        adapter.addAll(new ArrayList<>(Arrays.asList("a", "b", "c")));
        List<String> clicked = new ArrayList<>();
        adapter.setOnItemClickListener((item, position) -> clicked.add(item + position));

        adapter.remove(0);
        // Rows exist as children only after measure and layout.
        layout(list);
        rowShowing(list, "c").performClick();
        assertEquals(Arrays.asList("c1"), clicked);

        // The data position is shifted past the refresh header and the added header view.
        List<Integer> changed = new ArrayList<>();
        // The observer is registered on list.getAdapter(), the wrapping adapter, so it sees
        // wrapped positions.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                changed.add(positionStart);
            }
        });
        // Data position 1, plus one for the refresh header and one for the added header view,
        // gives 3.
        list.notifyItemChanged(1);
        assertEquals(Arrays.asList(3), changed);
    }

    /**
     * The token and the nested user info must read back whole, and after delete the read gives
     * null.
     */
    @Test
    public void storedLoginSurvivesMemoryAndIsGoneAfterDelete() {
        Robolectric.buildActivity(Activity.class).setup();
        ResponseLogin login = new ResponseLogin();
        login.Token = "t-1";
        login.userInfo = new UserInfo();
        login.userInfo.NickName = "小明";
        assertTrue(CacheUtils.cacheLoginInfoData(login));

        ResponseLogin read = CacheUtils.getLoginInfoData();
        assertEquals("t-1", read.Token);
        assertEquals("小明", read.userInfo.NickName);
        CacheUtils.deleteLoginInfoData();
        assertNull(CacheUtils.getLoginInfoData());
    }

    @Test
    public void messageTimesCompareWholeDatesAndTextInAnotherFormIsAnError() {
        LocalDateTime lastYear = LocalDateTime.now().minusYears(1);
        // A time a year back is shown as its whole date, in the form LocalDate.toString gives.
        assertEquals(lastYear.toLocalDate().toString(),
                TimeUtil.formatMsgTime(lastYear.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
        // Text that does not match the yyyy-MM-dd HH:mm:ss form returns the error text instead of
        // throwing.
        assertEquals("时间解析错误", TimeUtil.formatMsgTime("昨天 12:00"));
    }

    /** Sizes set in a layout keep their unit on a dense screen (2 px a dp); the default is 14sp. */
    @Test
    @Config(qualifiers = "xhdpi")
    public void fieldTextSizesFromTheLayoutAreNotScaledTwice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // At 2 px per dp and a font scale of 1, 20sp is 40 px and 10sp is 20 px; scaling twice
        // would give 80 and 40.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.cet_textSize, "20sp").addAttribute(R.attr.cet_hintSize, "10sp").build();
        CustomEditText edit = new CustomEditText(activity, attrs);
        // The tolerance of 0.5 px allows for rounding to whole pixels.
        assertEquals(40f, ((TextView) edit.findViewById(R.id.text)).getTextSize(), 0.5f);
        assertEquals(20f, ((TextView) edit.findViewById(R.id.hint)).getTextSize(), 0.5f);
        CustomTextView field = new CustomTextView(activity, attrs);
        assertEquals(40f, field.getTextView().getTextSize(), 0.5f);
        assertEquals(20f, field.getTopTextView().getTextSize(), 0.5f);
        // With no attributes, the default 14sp comes to 28 px.
        assertEquals(28f, new CustomTextView(activity).getTextView().getTextSize(), 0.5f);
    }

    /**
     * A fixed 480x800 px pass, so the RecyclerView binds rows without a window to lay it out.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /**
     * Only attached children are searched, and a row matches only if it is itself a TextView;
     * fails with an AssertionError when none shows the text.
     */
    private static View rowShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof TextView && text.equals(((TextView) row).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
