package com.lorlanex.android.platform.widgets;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.*;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;
import com.edu24ol.newclass.ui.home.HomeActivity;
import com.lorlanex.android.base.module.adapter.AbstractMultiItemRecycleViewAdapter;
import com.lorlanex.android.base.module.adapter.ItemModel;
import com.lorlanex.android.platform.adapter.BaseViewHolder;
import com.lorlanex.android.platform.model.*;
import com.lorlanex.android.platform.viewholder.*;
import com.lorlanex.android.platform.viewholder.model.ItemExpandCollapseModel;
import com.lorlanex.android.platform.widget.R;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    static class Row implements Visitable {
        final String name; final int type;
        Row(String name, int type) { this.name = name; this.type = type; }
        @Override public int type() { return type; }
        @Override public String toString() { return name; }
    }

    /** "a1 b2" -> rows a (type 1), b (type 2). */
    private static List<Visitable> rows(String spec) {
        List<Visitable> out = new ArrayList<>();
        // Each token's first character is the name and its second the type digit, so "b2" gives
        // row "b" of type 2; types above 9 can't be written this way.
        for (String s : spec.split(" ")) out.add(new Row(s.substring(0, 1), s.charAt(1) - '0'));
        return out;
    }

    /**
     * Records "name@position" for a plain bind and adds the payload list for a partial bind, which
     * shows which overload the adapter called.
     */
    static class RowHolder extends BaseViewHolder<Visitable> {
        final List<String> bound = new ArrayList<>();
        RowHolder(View v) { super(v); }
        @Override public void onBindViewHolder(Context c, Visitable d, int p) { bound.add(d + "@" + p); }
        @Override public void onBindViewHolder(Context c, Visitable d, List<Object> pl, int p) { bound.add(d + "@" + p + pl); }
    }

    static class MultiAdapter extends AbstractMultiRecycleViewAdapter<Visitable> {
        MultiAdapter(Context c) { super(c); }
        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every type except the expand-collapse one gets a bare RowHolder; that type inflates
            // the real layout so the row's click handling can run.
            return viewType != ItemExpandCollapseModel.TYPE ? new RowHolder(new View(parent.getContext()))
                    : new ItemExpandCollapseViewHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.platform_item_expand_collapse_view, parent, false));
        }
    }

    /** The module's multi-item adapter, over the same rows. */
    static class ModuleRow extends ItemModel<Visitable> {
        /**
         * Wraps a Row so the same specs can feed the module's adapter; type and text come from the
         * wrapped row.
         */
        ModuleRow(Visitable row) { setItem(row); }
        @Override public int type() { return getItem().type(); }
        @Override public String toString() { return getItem().toString(); }
    }

    static class ModuleAdapter extends AbstractMultiItemRecycleViewAdapter<ModuleRow> {
        ModuleAdapter(Context c) { super(c); }
        /**
         * Returns null because this adapter is only used for setData and removeItemsByType here,
         * never to create views.
         */
        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return null; }
    }

    private HomeActivity activity;
    private FrameLayout parent;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        parent = new FrameLayout(activity);
    }

    @Test
    public void listOperationsTypesAndRemoveItemsByType() {
        MultiAdapter a = new MultiAdapter(activity);
        a.setData(rows("a1 b1 c1"));
        // x and y go in at index 1; index 9 is past the end and is ignored, while 5, equal to the
        // size, appends e.
        a.addData(rows("x1 y1"), 1);
        a.addData(9, new Row("bad", 1));
        a.addData(5, new Row("e", 1));
        assertEquals("[a, x, y, b, c, e]", a.getDatas().toString());
        // (1, 3) removes indexes 1 and 2 (x, y), leaving [a, b, c, e]; the reversed range (3, 2),
        // the end past the size (2, 9) and removeData(7) all change nothing; removing the item at
        // index 2 (c) leaves [a, b, e].
        a.removeRangeData(1, 3);
        a.removeRangeData(3, 2);
        a.removeRangeData(2, 9);
        a.removeData(7);
        a.removeData(a.getItem(2));
        assertEquals("[a, b, e]", a.getDatas().toString());
        // An index past the end gives null rather than throwing.
        assertNull(a.getItem(3));

        a.setData(rows("a1 b7"));
        assertEquals(7, a.getItemViewType(1));
        RowHolder h = (RowHolder) a.createViewHolder(parent, 7);
        a.bindViewHolder(h, 1);
        // bindViewHolder with no payloads reaches the plain bind (b@1), while a non-empty payload
        // list reaches the payload bind (a@0[p]).
        a.onBindViewHolder(h, 0, Arrays.<Object>asList("p"));
        assertEquals(Arrays.asList("b@1", "a@0[p]"), h.bound);

        // Each pair is a spec and the rows left after removing type 2: runs at the start, middle
        // and end, plus lists with no type-2 rows or only type-2 rows.
        String[][] cases = {{"a1 b2 c2 d2 e1", "[a, e]"}, {"a2 b2 c1", "[c]"}, {"a1 b2 c2", "[a]"},
                {"a2 b2", "[]"}, {"a1 b1", "[a, b]"}, {"a1 b2 c1 d1 e1", "[a, c, d, e]"}};
        ModuleAdapter m = new ModuleAdapter(activity);
        for (String[] c : cases) {
            a.setData(rows(c[0]));
            a.removeItemsByType(2);
            // The spec doubles as the failure message, so a failing case names itself.
            assertEquals(c[0], c[1], a.getDatas().toString());
            List<ModuleRow> moduleRows = new ArrayList<>();
            for (Visitable row : rows(c[0])) moduleRows.add(new ModuleRow(row));
            m.setData(moduleRows);
            m.removeItemsByType(2);
            assertEquals(c[0], c[1], m.getDatas().toString());
        }
    }

    static class Sections extends SectionAdapter {
        @Override public SectionViewHolder onCreateViewHolder(ViewGroup p, int t) { return null; }
        @Override public void onBindViewHolder(SectionViewHolder h, int p) { }
    }

    @Test
    public void sectionAdapterMapsPositionsToSectionsSkippingEmptyOnes() {
        Sections s = new Sections();
        s.getMPairs().add(new Pair<>(10, Arrays.asList("a", "b")));
        s.getMPairs().add(new Pair<>(20, null));
        s.getMPairs().add(new Pair<>(30, Arrays.asList("c", "d", "e")));
        // 2 + 0 + 3 = 5 rows, with the null list counted as empty.
        assertEquals(5, s.getItemCount());
        assertEquals("d", s.getItem(3));
        // A row's view type is its section's key, 30 for the third section.
        assertEquals(30, s.getItemViewType(3));
        // Section 2 starts at row 2 because the null section adds no rows; row 3, "d", is index 1
        // within its section.
        assertEquals(2, s.getPositionForSection(2));
        assertEquals(1, s.getPositionInSection(3));
        assertTrue(s.isSectionFirst(2) && s.isSectionLast(1) && s.isSectionLast(4));
        assertFalse(s.isSectionLast(3));

        // An empty first section takes no position: row 0 belongs to the next section.
        s.getMPairs().add(0, new Pair<>(5, new ArrayList<>()));
        assertEquals("a", s.getItem(0));
        assertEquals(10, s.getItemViewType(0));
    }

    @Test
    public void emptySectionAdapterShowsOnePlaceholderRowUntilThereIsData() {
        // Creation tries the empty-view holder for the type first and otherwise falls back to a
        // TextView holder that shows the bound model as text.
        EmptyHolderWrapSectionAdapter s = new EmptyHolderWrapSectionAdapter() {
            @Override public SectionViewHolder onCreateViewHolder(ViewGroup p, int t) {
                SectionViewHolder h = getEmptyViewHolderByType(LayoutInflater.from(p.getContext()), p, t);
                return h != null ? h : new SectionViewHolder(new TextView(p.getContext())) {
                    @Override public void bind(Object m) { ((TextView) itemView).setText(String.valueOf(m)); }
                };
            }
        };
        // In the empty state with no sections there is one row, and it binds a
        // LoadingDataStatusView showing its empty view.
        s.getEmptyModel().setEmptyState(EmptyViewHolder.STATE_EMPTY);
        assertEquals(1, s.getItemCount());
        SectionViewHolder h = s.createViewHolder(parent, s.getItemViewType(0));
        s.bindViewHolder(h, 0);
        assertTrue(((LoadingDataStatusView) h.itemView).isEmptyViewShow());

        // Once a section has data, row 1 is that section's second item "y", so the placeholder no
        // longer takes a position.
        s.getMPairs().add(new Pair<>(1, Arrays.asList("x", "y")));
        SectionViewHolder row = s.createViewHolder(parent, s.getItemViewType(1));
        s.bindViewHolder(row, 1);
        assertEquals("y", ((TextView) row.itemView).getText().toString());
    }

    @Test
    public void emptyRowWrapperShowsLoadingThenErrorAndRetriesOnClick() {
        AbstractEmptyViewholderWrapBaseRecycleViewAdapter<String> a =
                new AbstractEmptyViewholderWrapBaseRecycleViewAdapter<String>(activity) {
            // Creation and binding go straight to the wrapper's empty-view helpers, so only
            // placeholder rows are exercised.
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int t) { return getEmptyViewHolderByType(p, t); }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder h, int p) { handleEmptyViewHolder(h); }
        };
        int[] retries = {0};
        a.setOnRetryClickListener(v -> retries[0]++);
        // The loading state gives one placeholder row with its progress container visible.
        a.setLoadingView();
        assertEquals(1, a.getItemCount());
        RecyclerView.ViewHolder h = a.createViewHolder(parent, a.getItemViewType(0));
        a.bindViewHolder(h, 0);
        LoadingDataStatusView status = (LoadingDataStatusView) h.itemView;
        View progress = status.findViewById(R.id.ll_progress_container);
        assertEquals(View.VISIBLE, progress.getVisibility());

        // After an error and a rebind, the same holder shows the error text; a click on the
        // no-data area calls the retry listener once and brings the progress view back.
        a.setErrorView(new RuntimeException("boom"));
        a.bindViewHolder(h, 0);
        assertEquals("获取数据异常，点击屏幕刷新", status.getTvErrorPageDesc().getText().toString());
        status.findViewById(R.id.rl_no_data).performClick();
        assertEquals(1, retries[0]);
        assertEquals(View.VISIBLE, progress.getVisibility());

        // Real data replaces the placeholder: two rows, neither of the empty type.
        a.setData(Arrays.asList("a", "b"));
        assertEquals(2, a.getItemCount());
        assertNotEquals(EmptyViewHolder.TYPE, a.getItemViewType(0));
    }

    @Test
    public void expandCollapseRowInsertsAndRemovesItsChildren() {
        MultiAdapter a = new MultiAdapter(activity);
        ItemExpandCollapseModel toggle = new ItemExpandCollapseModel();
        // The toggle is its own expand start item; the listener supplies rows x and y to insert
        // and names the adapter to change.
        toggle.setExpandStartItem(toggle);
        toggle.setOnStateChangeListener(new CommonExpandCollapseListener<Visitable>() {
            @Override protected List<Visitable> getExpandItems() { return rows("x3 y3"); }
            @Override protected AbstractMultiRecycleViewAdapter getAdapter() { return a; }
        });
        a.setData(rows("a1 b1"));
        // Data becomes [a, toggle, b], and binding row 1 sets the label's collapsed text.
        a.addData(1, toggle);
        RecyclerView.ViewHolder h = a.createViewHolder(parent, a.getItemViewType(1));
        a.bindViewHolder(h, 1);
        TextView label = h.itemView.findViewById(R.id.text_expand);
        assertEquals("展开近期直播", label.getText().toString());

        // Expanding inserts x and y right after the toggle at indexes 2 and 3, pushing b to 4; a
        // rebind switches the label to the collapse text.
        label.performClick();
        assertEquals("[x, y, b]", a.getDatas().subList(2, 5).toString());
        a.bindViewHolder(h, 1);
        assertEquals("收起近期直播", label.getText().toString());

        // Collapsing removes x and y again: three rows, with b back at index 2.
        label.performClick();
        assertEquals(3, a.getItemCount());
        assertEquals("b", a.getItem(2).toString());
    }

    static class Choice extends ISelectItem {
        final int id;
        Choice(int id) { this.id = id; }
        @Override public int getItemId() { return id; }
    }

    static class ChoiceRow extends BaseSelectItemModel<Choice> {
        ChoiceRow(Choice c) { super(c); }
        /**
         * Every row reports type 1, so one holder type serves all choices.
         */
        @Override public int type() { return 1; }
    }

    static class Choices extends RadioGroupAdapter<Visitable, Choice> {
        Choices(Context c) { super(c); }
        /**
         * The expand layout's label serves only as the click target that selects a row.
         */
        @Override protected int getCheckViewId() { return R.id.text_expand; }
        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int t) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(p.getContext())
                    .inflate(R.layout.platform_item_expand_collapse_view, p, false)) { };
        }
    }

    @Test
    public void radioGroupSingleChoiceKeepsOneAndMultipleChoiceToggles() {
        Choices a = new Choices(activity);
        Choice c1 = new Choice(1), c2 = new Choice(2), c3 = new Choice(3);
        a.addData(Arrays.<Visitable>asList(new ChoiceRow(c1), new ChoiceRow(c2), new ChoiceRow(c3)));
        List<Integer> changes = new ArrayList<>();
        a.setOnCheckedChangeListener(c -> changes.add(c.getItemId()));

        RecyclerView.ViewHolder h = a.createViewHolder(parent, 1);
        a.bindViewHolder(h, 0);
        // The click on row 0 selects c1 (change 1); selectItem(1) selects c2 and, in the default
        // single mode, unchecks c1 (change 2); the repeat neither deselects c2 nor fires again.
        h.itemView.findViewById(R.id.text_expand).performClick();
        a.selectItem(1);
        a.selectItem(1);
        assertEquals(Arrays.asList(c2), a.getSelectItems());
        assertFalse(c1.isChecked());
        assertEquals(Arrays.asList(1, 2), changes);

        a.setSelectType(RadioGroupAdapter.SELECT_TYPE_MULTI);
        // In multi mode selection toggles: c3 is added and the already-selected c2 is removed,
        // leaving only c3.
        a.selectItem(c3);
        a.selectItem(c2);
        assertEquals(Arrays.asList(c3), a.getSelectItems());
        assertFalse(c2.isChecked());

        // An all-selected item is checked when added and can't be unchecked.
        Choice stable = new Choice(4);
        stable.setAllSelectedState(true);
        a.addData(new ChoiceRow(stable));
        List<Object> refused = new ArrayList<>();
        a.setOnUnCheckedStableSelectedItemListener(refused::add);
        // Selecting the all-selected item again leaves it selected and reports it to the
        // unchecked-stable listener instead.
        a.selectItem(stable);
        assertTrue(a.isItemSelected(stable));
        assertEquals(Arrays.asList(stable), refused);
    }
}
