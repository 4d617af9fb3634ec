/*
 * Builds a service form page from a ServiceModel by inflating the service_page layout and filling
 * it in one of two ways. When serviceCode equals 50013, it hides the form and loads the service's
 * local or remote address in a web view. Otherwise it sorts the items by viewOrder and keeps only
 * those with visibility 1. Each kept item goes to a generator chosen by its itemType, and that
 * generator inflates a row view and wires listeners that keep the row's formData text in step with
 * the user's input. generatePage stores the context, fragment and inflater in static fields that
 * the back button, picker dialogs and web error dialog read later, so they always act on the most
 * recently built page.
 */
package com.zenmevik.mobile.helpers;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.models.ServiceModel;
import com.zenmevik.core.enums.ServiceItemType;
import com.zenmevik.core.models.ServiceItemBase;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.data.InterraData;
import com.zenmevik.mobile.dialogs.DatePickerFragment;
import com.zenmevik.mobile.dialogs.TimePickerFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds only static state and static methods and is never instantiated. generatePage is the single
 * entry point and must run before any row listener or web callback fires, because those read the
 * static fields it sets.
 */
@SuppressLint("NewApi")
public class ServicesHelper
{
    //region Variables
    private static Fragment currentFragment;
    /**
     * Replaced on each generatePage call and read later by the shared web view client's error
     * dialog, so a failing page shows its dialog on the context of the newest page.
     */
    private static Context context;
    private static TableLayout.LayoutParams selectionParams;
    private static RadioGroup.LayoutParams radioParams;
    /**
     * Copied once when the class loads, so a later change to SmartHomeApplication.buttonSize is
     * not seen here. setLayoutParam reads the application field directly instead.
     */
    private static int buttonSize = SmartHomeApplication.buttonSize;
    /**
     * Fetched from the application once when the class loads. generatePage fetches it again from
     * its own context only if this is null.
     */
    private static LayoutInflater inflater = (LayoutInflater)SmartHomeApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    private static TableRow.LayoutParams buttonParams;
    private static TableLayout.LayoutParams buttonSpaceParams;
    /**
     * Declared above the static block on purpose: static initialisers run in text order, so
     * convertToPixel inside the block would hit a null here if this moved below it.
     */
    private static Resources mResources = SmartHomeApplication.getInstance().getResources();
    public static final String TAG = "ACHelper";
    /**
     * These LayoutParams objects are shared by every view they are set on, so changing a field
     * later changes all those views. The margins are raw pixels, while buttonSpaceParams is
     * converted from dp.
     */
    static
    {
        selectionParams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        selectionParams.topMargin = 5;
        selectionParams.bottomMargin = 5;
        selectionParams.gravity = Gravity.CENTER_VERTICAL;

        radioParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        radioParams.topMargin = 5;
        radioParams.bottomMargin = 5;
        radioParams.gravity = Gravity.CENTER_VERTICAL;

        buttonParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        // Square count buttons of twice buttonSize in raw pixels, e.g. buttonSize 40 gives 80 by
        // 80.
        buttonParams.height = buttonSize * 2;
        buttonParams.width = buttonSize * 2;

        buttonSpaceParams = new TableLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1);
        // A height of buttonSize dp and a width of 10 dp, with layout weight 1 from the
        // constructor.
        buttonSpaceParams.height = (int)convertToPixel(buttonSize);
        buttonSpaceParams.width = (int)convertToPixel(10);

    }
    //endregion

    //region public functions

    @SuppressLint("NewApi")
    public synchronized static ServicesPage generatePage(Context ctx, ServiceModel serviceItem,Fragment fragment)
    {
        // Kept for the web error dialog, which runs long after this call returns.
        context = ctx;
        ServicesPage mServicePage = new ServicesPage();
        // Falls back to the caller's context if the class-load lookup gave no inflater.
        if (inflater == null)
        {
            inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // Read by the back button and by the date and time pickers on tap, not now. Building a
        // newer page redirects the listeners of an older page to the newer fragment.
        currentFragment = fragment;
        mServicePage.serviceName = InterraData.getLangName(serviceItem.langId, serviceItem.name);
        mServicePage.serviceRootDevice = serviceItem;

        // Inflated without a parent, so the caller must attach page itself. The title and
        // serviceName both show the translated name from getLangName.
        mServicePage.page = inflater.inflate(R.layout.service_page, null);
        mServicePage.rowContainer = (LinearLayout)mServicePage.page.findViewById(R.id.rowContainer);
        mServicePage.rowMainView = (ScrollView)mServicePage.page.findViewById(R.id.rowMainView);
        mServicePage.pageTitle = (TextView)mServicePage.page.findViewById(R.id.pageTitle);
        mServicePage.backButton = (ImageView)mServicePage.page.findViewById(R.id.backButton);
        mServicePage.sendButton = (Button)mServicePage.page.findViewById(R.id.send_button);
        mServicePage.pageTitle.setText(InterraData.getLangName(serviceItem.langId, serviceItem.name));


        mServicePage.webViewPage = (WebView)mServicePage.page.findViewById(R.id.webview_page);
        // Back pops the fragment manager's back stack of whatever fragment is current when the
        // button is tapped.
        mServicePage.backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                currentFragment.getFragmentManager().popBackStack();
            }
        });


        // Web mode: the send button and the row scroll view are hidden and the web view alone
        // fills the page, so rows stays empty.
        if (serviceItem.serviceCode == 50013)
        {
            mServicePage.sendButton.setVisibility(View.GONE);
            mServicePage.rowMainView.setVisibility(View.GONE);
            mServicePage.webViewPage.setVisibility(View.VISIBLE);



            mServicePage.webViewPage.setFocusable(true);
            mServicePage.webViewPage.setFocusableInTouchMode(true);
            // JavaScript, DOM storage, database and app cache are enabled, and the HTTP cache is
            // bypassed, so each load fetches from the network.
            mServicePage.webViewPage.getSettings().setJavaScriptEnabled(true);
            mServicePage.webViewPage.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            mServicePage.webViewPage.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            mServicePage.webViewPage.getSettings().setDomStorageEnabled(true);
            mServicePage.webViewPage.getSettings().setDatabaseEnabled(true);
            mServicePage.webViewPage.getSettings().setAppCacheEnabled(true);
            // One static client is shared by every page, so its error dialog uses the static
            // context.
            mServicePage.webViewPage.setWebViewClient(webViewClient);

            try
            {
                // The local address wins whenever it is non-empty, and the remote address is tried
                // only otherwise. If both are null or empty nothing is loaded and the web view
                // stays blank.
                if (serviceItem.localAddress!= null && !serviceItem.localAddress.isEmpty())
                {
                    mServicePage.webViewPage.loadUrl("" + serviceItem.localAddress);
                }
                else if (serviceItem.remoteAddress!= null && !serviceItem.remoteAddress.isEmpty())
                {
                    mServicePage.webViewPage.loadUrl("" + serviceItem.remoteAddress);
                }

            }
            catch (Exception e)
            {
                // A failure to load is printed only, and the page is still returned with its web
                // view visible.
                e.printStackTrace();
            }

            mServicePage.webViewPage.getSettings().setJavaScriptEnabled(true);


        }
        else
        {
            // Form mode: the rows go into rowContainer inside the scroll view, and the send button
            // is shown.
            mServicePage.webViewPage.setVisibility(View.GONE);
            mServicePage.sendButton.setVisibility(View.VISIBLE);
            mServicePage.rowMainView.setVisibility(View.VISIBLE);

            List<ServiceItemBase> functionRows = serviceItem.serviceItems;
            // Sorts the model's own serviceItems list in place, so the ServiceModel passed in is
            // reordered for any later reader.
            Collections.sort(functionRows, new ServiceItemComparator());
            for (ServiceItemBase functionRow : functionRows)
            {
                // Only items whose visibility is exactly 1 get a row, and every other value is
                // skipped.
                if (functionRow.visibility == 1)
                {
                    BaseServiceRow rowItem = null;
                    // An itemType without a case here leaves rowItem null, so no row is added for
                    // it.
                    switch (functionRow.itemType)
                    {
                        case COUNT:
                            rowItem = generateCountItem(functionRow);
                            break;
                        case MULTI_SELECT:
                            rowItem = generateMultiSelectItem(ctx, functionRow);
                            break;
                        case START_DATE:
                        case STOP_DATE:
                            rowItem = generateDateItem(functionRow);
                            break;
                        case START_TIME:
                        case STOP_TIME:
                            rowItem = generateTimeItem(functionRow);
                            break;
                        case SINGLE_SELECT:
                            rowItem = generateSingleSelectItem(ctx, functionRow);
                            break;
                        case NOTE:
                            rowItem = generateNoteItem(functionRow);
                            break;
                        case LOGO:
                            rowItem = generateLogoItem(functionRow);
                            break;
                    }
                    // rows and the container's children are appended together, so the i-th row
                    // matches the i-th child view.
                    if (rowItem != null)
                    {
                        mServicePage.rows.add(rowItem);
                        mServicePage.rowContainer.addView(rowItem.itemView);
                    }
                }
            }
        }

        return mServicePage;

    }
    //endregion

    private static class ServiceItemComparator implements Comparator<ServiceItemBase>
    {

        /**
         * Ascending by viewOrder, e.g. viewOrder 3 against 1 returns 1, so 1 comes first.
         * Collections.sort is stable, so items with equal viewOrder keep their list order.
         */
        public int compare(ServiceItemBase left, ServiceItemBase right)
        {
            return left.viewOrder > right.viewOrder ? 1 : (left.viewOrder < right.viewOrder) ? -1 : 0;
        }

    }

    private static WebViewClient webViewClient = new WebViewClient()
    {
        public void onPageFinished(WebView view, String url)
        {
        }

        // Called for load failures reported through this callback, and shows a fixed English
        // message.
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            showErrorMessage();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            view.loadUrl(url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedLoginRequest(WebView view, String realm, String account, String args)
        {
            super.onReceivedLoginRequest(view, realm, account, args);
        }

        // Any exception from building or showing the dialog is printed and swallowed, e.g. the
        // window error Android raises when the stored context is not an activity.
        private void showErrorMessage()
        {
            try
            {
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setMessage("Web page error occurred during the loading.")
                        .create();
                dialog.show();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    };

    /**
     * One form row. formData is the user's current answer as text and is written only by the
     * listeners the generators attach. title keeps the raw item title, not the translated text
     * shown on screen.
     */
    public static class BaseServiceRow
    {
        public ServiceItemType itemType;
        /**
         * Marked transient so Java serialisation of a row skips the view.
         */
        public transient View itemView;
        public String formData;
        public String title;



    }

    /**
     * Returned by generatePage. It gives the caller the root view, the visible rows in display
     * order and the model the page was built from.
     */
    public static class ServicesPage
    {
        public View page;
        public LinearLayout rowContainer;
        public ScrollView rowMainView;
        public WebView webViewPage;
        private ImageView backButton;
        private TextView pageTitle;
        Object selectLock = new Object();
        public Button sendButton;
        /**
         * Filled only in form mode, and holds one entry per row added to rowContainer.
         */
        public List<BaseServiceRow> rows = new ArrayList<>();
        public ServiceModel serviceRootDevice;

        public String serviceName;
    }

    //region Private functions
    private static BaseServiceRow generateMultiSelectItem(Context ctx, ServiceItemBase item)
    {
        BaseServiceRow formItem = null;
        // Each generator returns null for a mismatched type, and generatePage then skips the row.
        if (item.itemType != ServiceItemType.MULTI_SELECT)
        {
            return formItem;
        }

        formItem = new BaseServiceRow();
        formItem.itemType = item.itemType;
        formItem.title = item.title;

        try
        {
            formItem.itemView = inflater.inflate(R.layout.service_multi_select_item, null);
            TextView title = (TextView)formItem.itemView.findViewById(R.id.title);
            final TableLayout checkGroup = ((TableLayout) formItem.itemView.findViewById(R.id.checkGroup));
            title.setText(InterraData.getLangName(item.LangId, item.title));

            // Clears any children the layout brought with it, so the group holds only the
            // checkboxes added below. The listener's cast to CheckBox relies on this.
            checkGroup.removeAllViews();

            // A null sourceData throws here. The NullPointerException is caught below and the row
            // is returned with its title but no checkboxes.
            for (ServiceItemBase.SourceDataItem checkItem : item.sourceData)
            {
                // skip entries that have neither a name nor a language id
                if (checkItem ==null || ((checkItem.name == null || checkItem.name.isEmpty()) && checkItem.LangId == 0))
                {
                    continue;
                }

                final BaseServiceRow row = formItem;
                CheckBox cb = new CheckBox(ctx);
                // Every checkbox shares the single static selectionParams object.
                cb.setLayoutParams(selectionParams);
                cb.setText(InterraData.getLangName(checkItem.LangId, checkItem.name));
                // getDimension already returns pixels, so the size is applied with the pixel unit
                // to avoid scaling it twice.
                cb.setTextSize(TypedValue.COMPLEX_UNIT_PX, SmartHomeApplication.getInstance().getResources().getDimension(R.dimen.title_text_size));
                cb.setTextColor(Color.WHITE);
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                        // formData holds the labels of all checked boxes, in row order and
                        // separated by commas, or "" when none is checked.
                        try
                        {
                            // Rebuilt from scratch on every toggle from the boxes' displayed
                            // labels, which are the translated text rather than checkItem.name.
                            // For example, boxes A, B and C with A and C checked give "A,C".
                            String val = "";
                            for (int i = 0; i < checkGroup.getChildCount(); i++)
                            {
                                CheckBox box = (CheckBox) checkGroup.getChildAt(i);
                                if (box.isChecked())
                                {
                                    val += (val.isEmpty() ? "" : ",") + box.getText().toString();
                                }
                            }
                            row.formData = val;
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
                checkGroup.addView(cb);
            }
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return formItem;
    }

    private static BaseServiceRow generateCountItem(ServiceItemBase item)
    {
        BaseServiceRow formItem = null;

        if (item.itemType != ServiceItemType.COUNT)
        {
            return formItem;
        }

        // Unlike the other generators, title is set only after the views are built, so a failure
        // during inflation leaves it null.
        formItem = new BaseServiceRow();
        formItem.itemType = item.itemType;

        try
        {
            formItem.itemView = inflater.inflate(R.layout.service_count_item, null);
            TextView title = (TextView)formItem.itemView.findViewById(R.id.title);
            final TextView content = (TextView)formItem.itemView.findViewById(R.id.value);

            ImageButton increase = (ImageButton)formItem.itemView.findViewById(R.id.increaseButton);
            ImageButton decrease = (ImageButton)formItem.itemView.findViewById(R.id.decreaseButton);

            // Both buttons share the static buttonParams, so they are the same size, with 10 dp of
            // padding on each side.
            increase.setLayoutParams(buttonParams);
            increase.setBackgroundResource(R.drawable.selector_rounded_button);
            increase.setPadding((int)convertToPixel(10), (int)convertToPixel(10), (int)convertToPixel(10), (int)convertToPixel(10));

            decrease.setLayoutParams(buttonParams);
            decrease.setBackgroundResource(R.drawable.selector_rounded_button);
            decrease.setPadding((int)convertToPixel(10), (int)convertToPixel(10), (int)convertToPixel(10), (int)convertToPixel(10));

            Drawable dr_up;
            Drawable dr_down;
            // Uses Context.getDrawable on newer releases and the older Resources.getDrawable
            // otherwise.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
            {
                dr_up = SmartHomeApplication.getInstance().getDrawable(R.drawable.ac_up);
                dr_down = SmartHomeApplication.getInstance().getDrawable(R.drawable.ac_down);
            }
            else
            {
                dr_up = SmartHomeApplication.getInstance().getResources().getDrawable(R.drawable.ac_up);
                dr_down = SmartHomeApplication.getInstance().getResources().getDrawable(R.drawable.ac_down);
            }

            // Icons are bounded to buttonSize minus 10, e.g. 30 by 30 for buttonSize 40, and
            // FIT_CENTER then scales them within the button.
            dr_up.setBounds(0, 0, buttonSize - 10, buttonSize - 10);
            dr_down.setBounds(0, 0, buttonSize - 10, buttonSize - 10);
            increase.setImageDrawable(dr_up);
            decrease.setImageDrawable(dr_down);

            increase.setScaleType(ImageView.ScaleType.FIT_CENTER);
            decrease.setScaleType(ImageView.ScaleType.FIT_CENTER);

            title.setText(InterraData.getLangName(item.LangId, item.title));
            // The display and formData both start at "1", so sending without a tap submits 1.
            content.setText("1");
            formItem.formData = "1";
            formItem.title = item.title;

            final  BaseServiceRow row = formItem;
            increase.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        // The count is read back from the displayed text rather than stored
                        // separately, e.g. "1" becomes "2". Text that cannot be parsed throws, the
                        // exception is printed, and nothing changes.
                        int val = Integer.parseInt(content.getText().toString());
                        val++;
                        content.setText("" + val);
                        row.formData = "" + val;
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            decrease.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        // Same read, change and write as the increase button, but one lower, e.g.
                        // "3" becomes "2".
                        int val = Integer.parseInt(content.getText().toString());
                        val--;
                        content.setText("" + val);
                        row.formData = "" + val;

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return formItem;
    }

    private static BaseServiceRow generateDateItem(ServiceItemBase item)
    {
        BaseServiceRow formItem = null;
        if (item.itemType != ServiceItemType.START_DATE || item.itemType != ServiceItemType.STOP_DATE)
        {

            // formData stays null until a date is picked, because only the picker callback writes
            // it.
            formItem = new BaseServiceRow();
            formItem.itemType = item.itemType;
            formItem.title = item.title;
            try
            {
                formItem.itemView = inflater.inflate(R.layout.service_date_item, null);
                TextView title = (TextView)formItem.itemView.findViewById(R.id.title);
                final Button dateButton = (Button)formItem.itemView.findViewById(R.id.dateButton);
                title.setText(InterraData.getLangName(item.LangId, item.title));
                // Sets the button height to 2.5 times buttonSize before that height is read for
                // the icon size.
                setLayoutParam(dateButton);

                Drawable drawable = null;
                // 80 is kept only if reading the height throws. Otherwise the icon is half the
                // button height, e.g. buttonSize 40 gives a height of 100 and an icon of 50.
                int size = 80;
                try
                {
                    Double d =  dateButton.getLayoutParams().height * 0.5;
                    size = d.intValue();
                }
                catch (Exception ee)
                {
                    Logger.e("Error :" + ee);
                }

                try
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
                    {
                        drawable = SmartHomeApplication.getInstance().getDrawable(R.drawable.timer);
                    }
                    else
                    {
                        drawable = SmartHomeApplication.getInstance().getResources().getDrawable(R.drawable.timer);
                    }
                }
                catch (Exception ee)
                {
                    Logger.e("Error : " + ee);
                }

                // setCompoundDrawables draws using the drawable's current bounds, so setBounds has
                // to run first or the icon has no size.
                try
                {
                    if (drawable != null)
                    {
                        drawable.setBounds(0, 0, size, size);
                        dateButton.setCompoundDrawables(drawable, null, null, null);
                    }
                }
                catch (Exception ee)
                {
                    Logger.e("Error : " + ee);
                }

                final BaseServiceRow row = formItem;
                // Each tap creates a new picker, sets its result listener and target view before
                // showing it, and stores the returned string as formData.
                dateButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        try
                        {
                            DialogFragment newFragment = new DatePickerFragment();

                            ((DatePickerFragment)newFragment).mResultListener = new DatePickerFragment.DateResultListener()
                            {
                                @Override
                                public void onResult(String result)
                                {
                                    row.formData = result;
                                }
                            };
                            ((DatePickerFragment)newFragment).targetView = dateButton;
                            // Uses the fragment manager of the latest page's fragment, read when
                            // the button is tapped.
                            newFragment.show(currentFragment.getFragmentManager(), "Select Date");
                        }
                        catch (Exception e1)
                        {
                            e1.printStackTrace();
                        }
                    }
                });

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return formItem;
    }

    private static BaseServiceRow generateTimeItem(ServiceItemBase item)
    {
        BaseServiceRow formItem = null;
        if (item.itemType != ServiceItemType.START_TIME || item.itemType != ServiceItemType.STOP_TIME)
        {

            // Mirrors generateDateItem with the time picker and the time_icon drawable. formData
            // stays null until a time is picked.
            formItem = new BaseServiceRow();
            formItem.itemType = item.itemType;
            formItem.title = item.title;
            try
            {
                formItem.itemView = inflater.inflate(R.layout.service_time_item, null);
                TextView title = (TextView)formItem.itemView.findViewById(R.id.title);
                final Button timeButton = (Button)formItem.itemView.findViewById(R.id.timeButton);
                title.setText(InterraData.getLangName(item.LangId, item.title));

                setLayoutParam(timeButton);

                Drawable drawable = null;
                int size = 80;
                try
                {
                    // Half the 2.5 times buttonSize height set by setLayoutParam, truncated by
                    // intValue, e.g. a height of 82 gives 41.
                    Double d =  timeButton.getLayoutParams().height * 0.5;
                    size = d.intValue();
                }
                catch (Exception ee)
                {
                    Logger.e("Error :" + ee);
                }

                try
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
                    {
                        drawable = SmartHomeApplication.getInstance().getDrawable(R.drawable.time_icon);
                    }
                    else
                    {
                        drawable = SmartHomeApplication.getInstance().getResources().getDrawable(R.drawable.time_icon);
                    }
                }
                catch (Exception ee)
                {
                    Logger.e("Error : " + ee);
                }

                try
                {
                    if (drawable != null)
                    {
                        drawable.setBounds(0, 0, size, size);
                        timeButton.setCompoundDrawables(drawable, null, null, null);
                    }
                }
                catch (Exception ee)
                {
                    Logger.e("Error : " + ee);
                }


                final BaseServiceRow row = formItem;
                timeButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        try
                        {
                            DialogFragment newFragment = new TimePickerFragment();
                            ((TimePickerFragment)newFragment).mResultListener = new TimePickerFragment.TimeResultListener()
                            {
                                @Override
                                public void onResult(String result)
                                {
                                    row.formData = result;
                                }
                            };

                            ((TimePickerFragment)newFragment).targetView = timeButton;
                            // The picker is shown through the current fragment's manager, so
                            // tapping before any page has been built fails, and the exception is
                            // printed.
                            newFragment.show(currentFragment.getFragmentManager(), "Select Date");
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return formItem;
    }

    private static BaseServiceRow generateSingleSelectItem(Context ctx, ServiceItemBase item)
    {
        BaseServiceRow formItem = null;

        if (item.itemType != ServiceItemType.SINGLE_SELECT)
        {
            return formItem;
        }
        formItem = new BaseServiceRow();
        formItem.itemType = item.itemType;
        formItem.title = item.title;

        try
        {
            formItem.itemView = inflater.inflate(R.layout.service_single_select_item, null);
            TextView title = (TextView)formItem.itemView.findViewById(R.id.title);
            RadioGroup radioGroup = ((RadioGroup)formItem.itemView.findViewById(R.id.radioGroup));
            title.setText(InterraData.getLangName(item.LangId, item.title));

            // Leaves only the radio buttons added below. RadioGroup makes its direct RadioButton
            // children mutually exclusive.
            radioGroup.removeAllViews();

            // Uses the same skip rule and null handling as the multi-select loop.
            for (ServiceItemBase.SourceDataItem checkItem : item.sourceData)
            {
                // skip entries that have neither a name nor a language id
                if (checkItem ==null || ((checkItem.name == null || checkItem.name.isEmpty()) && checkItem.LangId == 0))
                {
                    continue;
                }

                RadioButton rb = new RadioButton(ctx);
                // Every radio button shares the static radioParams object.
                rb.setLayoutParams(radioParams);
                rb.setText(InterraData.getLangName(checkItem.LangId, checkItem.name));

                final BaseServiceRow row = formItem;

                rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                        try
                        {
                            // Selecting a button also unchecks the previous one. Only the call
                            // with isChecked true writes, so the order of the two callbacks does
                            // not matter, e.g. switching from A to B leaves "B". formData stays
                            // null until the first selection.
                            if (isChecked)
                            {
                                String val = ((RadioButton)buttonView).getText().toString();
                                row.formData = val;
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
                radioGroup.addView(rb);
            }
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return formItem;
    }

    private static BaseServiceRow generateNoteItem(ServiceItemBase item)
    {
        BaseServiceRow formItem = null;
        if (item.itemType != ServiceItemType.NOTE)
        {
            return formItem;
        }
        formItem = new BaseServiceRow();
        formItem.itemType = item.itemType;
        formItem.title = item.title;
        try
        {
            // formData stays null until the first edit. After that it holds the note's full text,
            // and clearing the note gives "".
            formItem.itemView = inflater.inflate(R.layout.service_note_item, null);
            TextView title = (TextView)formItem.itemView.findViewById(R.id.title);
            final EditText noteText = ((EditText)formItem.itemView.findViewById(R.id.content));
            final BaseServiceRow row = formItem;
            noteText.addTextChangedListener(new TextWatcher()
            {
                public void onTextChanged(CharSequence s, int start,
                        int before, int count)
                {
                }

                public void beforeTextChanged(CharSequence s, int start,
                        int count, int after)
                {
                }

                public void afterTextChanged(Editable s)
                {
                    // The whole text is copied after each change, so formData always matches what
                    // the field shows.
                    row.formData = noteText.getText().toString();
                }
            });

            title.setText(InterraData.getLangName(item.LangId, item.title));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return formItem;
    }

    private static BaseServiceRow generateLogoItem(ServiceItemBase item)
    {
        BaseServiceRow formItem = null;
        if (item.itemType != ServiceItemType.LOGO)
        {
            return formItem;
        }
        formItem = new BaseServiceRow();
        formItem.itemType = item.itemType;
        formItem.title = item.title;
        try
        {
            // formData is never set for a logo row, so it stays null.
            formItem.itemView = inflater.inflate(R.layout.service_logo_item, null);
            ImageView icon = (ImageView)formItem.itemView.findViewById(R.id.logo);
            try
            {
                // The first sourceData entry's name is used as a file path. An empty or null list
                // throws and falls to the catch, which clears the image. A file that cannot be
                // decoded gives a null bitmap, so nothing is shown.
                String path = item.sourceData.get(0).name;
                Bitmap bm = BitmapFactory.decodeFile(path);
                icon.setImageBitmap(bm);
            }
            catch (Exception e)
            {
                icon.setImageResource(0);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return formItem;
    }

    /**
     * Changes the view's existing LayoutParams in place, so the view must already have them, as a
     * child of an inflated layout does. A null here throws into the caller's try. For example,
     * buttonSize 33 gives a height of 82, because the cast truncates 82.5.
     */
    private static void setLayoutParam(View v)
    {
        ViewGroup.LayoutParams param = v.getLayoutParams();
        param.height = (int)(SmartHomeApplication.buttonSize * 2.5);
        v.setLayoutParams(param);
    }

    /**
     * Multiplies dp by the display density, e.g. 10 dp on a 2.0 density screen gives 20 pixels.
     */
    public static float convertToPixel(float dp)
    {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mResources.getDisplayMetrics());
    }
    //endregion
}
