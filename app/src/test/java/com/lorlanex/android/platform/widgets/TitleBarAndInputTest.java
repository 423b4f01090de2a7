/*
 * Checks title bars, password input layouts, a length-limited edit text, a regex input filter and
 * an option-item layout under Robolectric. Where a test shows views in the activity, the Touch
 * helpers check on-screen geometry and send real taps; performClick is used where only the
 * listener wiring matters. The clicks list records listener calls in order, so one assertion
 * checks both which listeners ran and in what sequence. field, shownInARow and checkCleanAndEye
 * are shared by the two input-layout tests, which differ only in the V2 error tips.
 */
package com.lorlanex.android.platform.widgets;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static com.lorlanex.android.platform.widgets.Touch.*;
import static org.junit.Assert.*;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.*;
import android.widget.*;
import com.edu24ol.newclass.ui.home.HomeActivity;
import com.lorlanex.android.platform.widget.R;
import com.lorlanex.android.platform.widgets.text.RegexFilter;
import com.lorlanex.android.platform.widgets.text.editText.MaxCountLimitEditText;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import java.util.*;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class TitleBarAndInputTest {

    private HomeActivity activity;
    /**
     * Each listener appends a tag; the list is in call order and starts empty because JUnit makes
     * a new instance per test.
     */
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Builds an attribute set holding one attribute, as the inflater would pass for a single XML
     * attribute.
     */
    private static AttributeSet attrs(int attr, String value) {
        return Robolectric.buildAttributeSet().addAttribute(attr, value).build();
    }

    @Test
    public void titleBarsFinishOnBackUnlessHandledAndSendRightClicksToTheListener() {
        TitleBar bar = new TitleBar(activity);
        bar.setOnRightClickListener((v, t) -> clicks.add("right"));
        bar.getRigTextView().performClick();
        // A custom right view hides the right text view, and a click on its container also reaches
        // the right listener, giving the second "right".
        bar.setRightCustomView(new View(activity));
        assertEquals(View.GONE, bar.getRigTextView().getVisibility());
        bar.getRightCustomViewContainer().performClick();
        bar.setOnLeftClickListener((v, t) -> clicks.add("left"));
        bar.getLeftTextView().performClick();

        TitleBarV2 bar2 = new TitleBarV2(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title_text, "Settings")
                .addAttribute(R.attr.right_drawable, "@drawable/platform_ic_dialog_close").build());
        // Showing the bar in the window gives its views real bounds, which sideBySide and tap
        // need.
        activity.setContentView(bar2);
        assertEquals("Settings", String.valueOf(bar2.getTitle()));
        sideBySide(bar2.getBinding().titleBarIvLeft, bar2.getBinding().titleBarTvTitle, bar2.getBinding().titleBarIvRight);
        bar2.setOnRightClickListener((v, t) -> clicks.add("right2"));
        bar2.setOnLeftClickListener((v, t) -> clicks.add("left2"));
        tap(bar2.getBinding().titleBarIvRight);
        tap(bar2.getBinding().titleBarIvLeft);
        // The order is the right text, the right container, the left text, then the V2 right and
        // left icons.
        assertEquals(Arrays.asList("right", "right", "left", "right2", "left2"), clicks);
        // While a left listener is set, a left tap does not finish the activity.
        assertFalse(activity.isFinishing());

        // Clearing the listener restores the default of finishing the activity.
        bar2.setOnLeftClickListener(null);
        tap(bar2.getBinding().titleBarIvLeft);
        assertTrue(activity.isFinishing());
        HomeActivity other = Robolectric.buildActivity(HomeActivity.class).setup().get();
        new TitleBar(other).getLeftTextView().performClick();
        assertTrue(other.isFinishing());
        HomeActivity themed = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The test expects finishing even when the bar's context is a ContextThemeWrapper around
        // the activity.
        new TitleBar(new ContextThemeWrapper(themed, themed.getTheme())).getLeftTextView().performClick();
        assertTrue(themed.isFinishing());
    }

    /** Adds the field the way the inflater adds an XML child. */
    private static EditText field(ViewGroup layout) {
        EditText et = new EditText(layout.getContext());
        // The layout is expected to move this field into its et_container, which checkCleanAndEye
        // asserts.
        layout.addView(et, new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        return et;
    }

    /** Shows the layout with its field, and checks that label, field, clear and eye stand in one row. */
    private EditText shownInARow(ViewGroup layout) {
        // The layout is placed in the window before the field is added, so the field gets laid out
        // when it arrives.
        activity.setContentView(layout);
        EditText field = field(layout);
        // Text is needed here because bounds() asserts isShown, which fails while the clean button
        // is INVISIBLE.
        field.setText("x");
        sideBySide(layout.findViewById(R.id.tv_label), field, layout.findViewById(R.id.iv_clean),
                layout.findViewById(R.id.cb_eye));
        // Clearing the text makes checkCleanAndEye start from an empty field, with the clean
        // button hidden.
        field.setText("");
        return field;
    }

    /** Presses the clean button and the eye with the given press: a real tap, or performClick. */
    private static void checkCleanAndEye(ViewGroup layout, EditText et, Consumer<View> press) {
        View clean = layout.findViewById(R.id.iv_clean);
        CheckBox eye = layout.findViewById(R.id.cb_eye);
        // The field must have been reparented from the layout itself into et_container.
        assertSame(layout.findViewById(R.id.et_container), et.getParent());
        assertTrue(et.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals("clean button shows only with text", View.INVISIBLE, clean.getVisibility());

        et.setText("secret");
        assertEquals(View.VISIBLE, clean.getVisibility());
        assertEquals(View.VISIBLE, eye.getVisibility());
        // The first press of the eye drops the transformation and shows the text; the second
        // restores password masking.
        press.accept(eye);
        assertNull(et.getTransformationMethod());
        press.accept(eye);
        assertTrue(et.getTransformationMethod() instanceof PasswordTransformationMethod);

        // Clearing keeps the clean button's space (INVISIBLE) but removes the eye entirely (GONE).
        press.accept(clean);
        assertEquals("", et.getText().toString());
        assertEquals(View.INVISIBLE, clean.getVisibility());
        assertEquals(View.GONE, eye.getVisibility());
    }

    @Test
    public void textInputLayoutClearsAndTogglesPassword() {
        HqTextInputLayout layout = new HqTextInputLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.passwordMode, "true")
                .addAttribute(R.attr.labelText, "密码").build());
        checkCleanAndEye(layout, shownInARow(layout), Touch::tap);

        // Without passwordMode and labelText, the eye and the label stay GONE even when the field
        // has text.
        HqTextInputLayout plain = new HqTextInputLayout(activity);
        EditText et = field(plain);
        et.setText("x");
        assertEquals(View.GONE, plain.findViewById(R.id.cb_eye).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.tv_label).getVisibility());
    }

    @Test
    public void textInputLayoutV2ClearsTogglesPasswordAndShowsErrorTips() {
        HqTextInputLayoutV2 layout = new HqTextInputLayoutV2(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.passwordMode, "true")
                .addAttribute(R.attr.labelText, "密码")
                .addAttribute(R.attr.errorTipsText, "wrong").build());
        checkCleanAndEye(layout, shownInARow(layout), Touch::tap);

        TextView tips = layout.findViewById(R.id.tv_error_tips);
        assertEquals(View.GONE, tips.getVisibility());
        // Showing the tips also shows the bottom error line.
        layout.showErrorTips();
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertEquals(View.VISIBLE, layout.findViewById(R.id.iv_error_bottom_line).getVisibility());
        layout.hideErrorTips();
        assertEquals(View.GONE, tips.getVisibility());

        // Without password mode nothing triggers a text change on attach: the layout's defaults rule.
        HqTextInputLayoutV2 plain = new HqTextInputLayoutV2(activity);
        EditText et = field(plain);
        assertEquals(View.INVISIBLE, plain.findViewById(R.id.iv_clean).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.tv_label).getVisibility());
        et.setText("x");
        assertEquals(View.VISIBLE, plain.findViewById(R.id.iv_clean).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.cb_eye).getVisibility());
    }

    @Test
    public void maxCountEditTextReportsItsLimitAndTruncates() {
        // The inflater uses the two-argument constructor.
        MaxCountLimitEditText et = new MaxCountLimitEditText(activity, attrs(android.R.attr.maxLength, "5"));
        // The limit comes from android:maxLength; a 7-character setText keeps only the first 5
        // characters, so the limit acts as a filter as well as a reported value.
        assertEquals(5, et.getMaxLength());
        et.setText("1234567");
        assertEquals("12345", et.getText().toString());

        // With no attributes the limit is expected to be 200; the three-argument constructor reads
        // the attribute too, and setMaxLength updates the reported value.
        assertEquals(200, new MaxCountLimitEditText(activity).getMaxLength());
        MaxCountLimitEditText three = new MaxCountLimitEditText(activity, attrs(android.R.attr.maxLength, "3"), 0);
        assertEquals(3, three.getMaxLength());
        three.setMaxLength(8);
        assertEquals(8, three.getMaxLength());
    }

    @Test
    public void regexFilterRejectsEditsThatBreakThePattern() {
        EditText et = new EditText(activity);
        // The pattern allows up to three integer digits and an optional dot with up to two
        // decimals, and the filter judges the whole resulting text. So "12a" is rejected, "12.5"
        // is kept, "12.567" (three decimals) is rejected, and inserting "99" at the start gives
        // "9912.5" (four digits), also rejected. setText("abc") leaves the field empty.
        et.setFilters(new InputFilter[]{new RegexFilter("^\\d{0,3}(\\.\\d{0,2})?$")});
        et.getText().append("12");
        et.getText().append("a");
        et.getText().append(".5");
        et.getText().append("67");
        assertEquals("12.5", et.getText().toString());
        et.getText().insert(0, "99");
        assertEquals("12.5", et.getText().toString());
        et.setText("abc");
        assertEquals("", et.getText().toString());
    }

    @Test
    public void optionItemPutsBottomDividerBelowXmlChildren() {
        // With op_dividerHeight of 2px and op_position end, the constructor is expected to add a
        // top and a bottom divider, showing only the bottom one at 2 px.
        OptionItemLayout layout = new OptionItemLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.op_dividerHeight, "2px")
                .addAttribute(R.attr.op_position, "end").build());
        View top = layout.getChildAt(0), bottom = layout.getChildAt(1);
        View a = new View(activity), b = new View(activity);
        // The children are appended after both dividers, the way XML children arrive during
        // inflation; onFinishInflate must then move the bottom divider after them.
        layout.addView(a);
        layout.addView(b);
        layout.onFinishInflate();
        assertEquals(Arrays.asList(top, a, b, bottom), Arrays.asList(layout.getChildAt(0),
                layout.getChildAt(1), layout.getChildAt(2), layout.getChildAt(3)));
        assertEquals(4, layout.getChildCount());
        assertEquals(2, bottom.getLayoutParams().height);
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(View.VISIBLE, bottom.getVisibility());
    }
}
