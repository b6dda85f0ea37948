/*
 * Tests the list tab through its views. listTab finds the MainListFragment binding, rows and
 * prices bind every adapter position into new row views, and choose opens a filter bar's dialog,
 * checks its labels and taps one. The tests cover paging with autoLoadMore and autoRefresh,
 * combined price, area and sort filters, the empty view, a load with no network, and a
 * BottomListDialog whose data list is emptied. DetailTest and LikeListTest reuse listTab, rows and
 * prices.
 */
package com.dalmevio.mse.list;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmevio.mse.AppTest;
import com.dalmevio.mse.R;
import com.dalmevio.mse.databinding.FragmentListBinding;
import com.dalmevio.mse.databinding.ItemDetailBinding;
import com.dalmevio.mse.list.model.ListItemData;
import com.dalmevio.mse.main.MainActivity;
import com.dalmevio.mse.view.BottomListDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** House list and filters, on the list tab of the main screen. */
public class HouseListTest extends AppTest {

    /**
     * Labels the price dialog must show, in this order. choose compares the whole list, so any
     * change to the dialog's options must be made here too.
     */
    private static final List<String> PRICES = Arrays.asList("0-50万元", "50-80万元", "80-100万元",
            "100-150万元", "150-200万元", "200-250万元", "250万元以上");
    private static final List<String> AREAS = Arrays.asList("0-50平米", "50-80平米", "80-100平米",
            "100-150平米", "150-200平米", "200-250平米", "250平米以上");

    /**
     * Throws AssertionError instead of returning null, so a missing tab fails at the lookup and
     * not later as a NullPointerException.
     */
    public static FragmentListBinding listTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainListFragment) {
                return ((MainListFragment) fragment).binding();
            }
        }
        throw new AssertionError("no list fragment");
    }

    /** The rows the list shows, each as the binding of a row bound by the list's adapter. */
    public static List<ItemDetailBinding> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<ItemDetailBinding> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A holder is made for each position instead of reading laid-out children, so rows
            // outside the visible area count too. View type 0 is passed for every position.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            rows.add(ItemDetailBinding.bind(holder.itemView));
        }
        return rows;
    }

    /** Taps the bar, checks the dialog's options and taps the one with this label. */
    private static void choose(TextView bar, List<String> options, String label) {
        bar.performClick();
        idle();
        // Because idle ran after the click, the latest dialog is the one this bar just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> shown = new ArrayList<>();
        View chosen = null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            TextView option = holder.itemView.findViewById(R.id.textView);
            shown.add(option.getText().toString());
            // contentEquals compares the label with the CharSequence directly. If no option
            // matches, chosen stays null and the click below throws.
            if (label.contentEquals(option.getText())) {
                chosen = option;
            }
        }
        assertEquals(options, shown);
        chosen.performClick();
        idle();
        // After a choice the dialog must be closed, and the bar must show the chosen label in
        // colour #ff7322.
        assertFalse(dialog.isShowing());
        assertEquals(label, bar.getText().toString());
        assertEquals(Color.parseColor("#ff7322"), bar.getCurrentTextColor());
    }

    public static List<String> prices(RecyclerView list) {
        List<String> prices = new ArrayList<>();
        for (ItemDetailBinding row : rows(list)) {
            prices.add(row.itemPrice.getText().toString());
        }
        return prices;
    }

    @Test
    public void houseListLoadsRefreshesAndLoadsMore() {
        logIn();
        FragmentListBinding list = listTab(launch(MainActivity.class));

        List<ItemDetailBinding> rows = rows(list.recycleView);
        assertEquals(10, rows.size());
        ItemDetailBinding first = rows.get(0);
        assertEquals("滨江区 翠湖名苑 5号楼", first.itemAddress.getText().toString());
        assertEquals("90.2平米", first.itemArea.getText().toString());
        assertEquals("中楼层/共18层", first.itemFloor.getText().toString());
        assertEquals("2室1厅", first.itemUnitType.getText().toString());
        assertEquals("120万", first.itemPrice.getText().toString());
        assertEquals("13304元/平米", first.itemSinglePrice.getText().toString());

        // autoLoadMore appends page two, giving 20 rows with 146万 at index 10, the first row of
        // the new page. autoRefresh then reloads page one alone, so the list shrinks back to the
        // first ten prices.
        list.refreshLayout.autoLoadMore();
        idle();
        List<String> twoPages = prices(list.recycleView);
        assertEquals(20, twoPages.size());
        assertEquals("146万", twoPages.get(10));

        list.refreshLayout.autoRefresh();
        idle();
        assertEquals(twoPages.subList(0, 10), prices(list.recycleView));
    }

    @Test
    public void filtersByPriceThenAreaThenSort() {
        logIn();
        FragmentListBinding list = listTab(launch(MainActivity.class));
        list.refreshLayout.autoLoadMore();
        idle();

        // Worked case: four listings fall in 100-150万. Limiting area to 100-150平米 drops 120万,
        // whose row showed 90.2平米, and leaves three. 价格升序 then orders them 108, 135, 146.
        choose(list.priceQueryView, PRICES, "100-150万元");
        assertEquals(Arrays.asList("120万", "146万", "135万", "108万"), prices(list.recycleView));
        choose(list.areaQueryView, AREAS, "100-150平米");
        assertEquals(Arrays.asList("146万", "135万", "108万"), prices(list.recycleView));
        choose(list.sortQueryView, Arrays.asList("默认排序", "价格升序", "价格降序", "面积升序", "面积降序"), "价格升序");
        assertEquals(Arrays.asList("108万", "135万", "146万"), prices(list.recycleView));

        // Refreshing keeps all three filters and the ascending sort, so the same three prices come
        // back in the same order.
        list.refreshLayout.autoRefresh();
        idle();
        assertEquals(Arrays.asList("108万", "135万", "146万"), prices(list.recycleView));
    }

    @Test
    public void pageOneWithoutRowsShowsEmptyViewUntilRowsCome() {
        logIn();
        FragmentListBinding list = listTab(launch(MainActivity.class));

        // 0-50万元 together with 250平米以上 matches nothing, so the empty view replaces the refresh
        // layout. Switching the area to 0-50平米 brings back three rows and swaps the two views
        // again.
        choose(list.priceQueryView, PRICES, "0-50万元");
        choose(list.areaQueryView, AREAS, "250平米以上");
        assertEquals(View.VISIBLE, list.surveyEmptyView.getVisibility());
        assertEquals(View.GONE, list.refreshLayout.getVisibility());

        choose(list.areaQueryView, AREAS, "0-50平米");
        assertEquals(View.GONE, list.surveyEmptyView.getVisibility());
        assertEquals(View.VISIBLE, list.refreshLayout.getVisibility());
        assertEquals(Arrays.asList("38万", "45万", "29.5万"), prices(list.recycleView));
    }

    @Test
    public void loadMoreWithoutNetworkKeepsThePage() {
        logIn();
        FragmentListBinding list = listTab(launch(MainActivity.class));
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();

        // With no active network, the load shows the no-network toast and keeps the 10 loaded
        // rows. The saved NetworkInfo is put back before the retry, which then loads page two.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        list.refreshLayout.autoLoadMore();
        idle();
        // The toast uses a custom view, so its text is read from that view's toast_content
        // TextView.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_content);
        assertEquals("网络不可用，请检查网络设置", toast.getText().toString());
        assertEquals(10, list.recycleView.getAdapter().getItemCount());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        list.refreshLayout.autoLoadMore();
        idle();
        List<String> prices = prices(list.recycleView);
        assertEquals(20, prices.size());
        assertEquals("146万", prices.get(10));
    }

    @Test
    public void filterDialogDropsItsRowsWhenItsListEmpties() {
        logIn();
        // The dialog is built straight over the launched MainActivity, with no filter bar, to test
        // setDataList by itself.
        BottomListDialog dialog = new BottomListDialog(launch(MainActivity.class));
        dialog.setDataList(Arrays.asList(new ListItemData("默认排序", "1"), new ListItemData("价格升序", "2")));
        dialog.show();
        idle();
        RecyclerView rows = dialog.findViewById(R.id.recyclerView);
        // getChildCount counts laid-out rows. After the empty list and idle it must drop to 0, so
        // no old rows stay on screen.
        assertEquals(2, rows.getChildCount());
        dialog.setDataList(new ArrayList<>());
        idle();
        assertEquals(0, rows.getChildCount());
    }
}
