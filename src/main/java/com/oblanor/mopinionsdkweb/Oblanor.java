package com.oblanor.mopinionsdkweb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.oblanor.mopinionsdkweb.callback.OblanorEventErrorListener;
import com.oblanor.mopinionsdkweb.callback.OblanorEventListener;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.SoftReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the deployment for an event, runs the rule checks and opens the web or native form.
 * Trigger cookies are text files in the app's private files directory: "triggered_<rule id>" holds
 * "true" or "false", and "triggered_<rule id>_date" holds the day it was set.
 */
public class Oblanor extends Activity {

    /**
     * The HTTP user agent of the system.
     */
    String userAgent;

    /**
     *  Set the {@value} to {@code true} to use Oblanor Web Form Library
     *  {@value} to {@code false} to use Oblanor Native Form Library
     */
    Boolean useWebForm = true;

    /**
     *  Automatically load deployment
     */
    Boolean autoLoad = false;

    Boolean enabledFlag = true;

    /**
     *  True log messages, False no log messages
     */
    boolean logEnabled  = false;

    /**
     *  True use local server, False use live server
     */
    boolean useLocalServer = false;

    /**
     *  The local server for testing
     */
    String localServerUrl = "https://dev-tunnel.example";

    /**
     *  Current Context
     */
    Context context;

    /**
     *  Deployment Key
     */
    String deploymentKey;

    /**
     *  True always create screenshot, false create screenshot only if screenshot field is enabled
     */
    Boolean screenshotAlways = false;

    Boolean testMode = false;

    // current event name
    String eventName = "";

    String screenSizeText = "";

    // this is a server side deployment
    Boolean serverSide = false;

    // live server
    String serverUrl = "https://deployment-api.example";

    // JSON File for Proactive Trigger
    JSONObject cacheJson = new JSONObject();

    // All deployments
    JSONArray deploymentArray = new JSONArray();

    // The active Rule
    JSONObject activeRule = new JSONObject();

    // share screenshot for custom form link
    OblanorImageTransfer imageTransfer = OblanorImageTransfer.getInstance();

    // Name of the tag logging
    String logTag = "Oblanor SDK";

    // API data stream holder
    JSONObject streamJson = new JSONObject();

    // MetaData
    JSONObject metaData = new JSONObject();

    /**
     *  1 Deployment List deployment
     *  2 direct deployment
     */
    int deploymentMode = 1;

    // Flag for the advanced Oblanor.event implementation, where an ack of the event trigger is given back
    boolean notifyListener = true;
    // flag for the advanced oblanor.event implementation, where no form can be displayed
    boolean showForm = true;

    ArrayList<String> ruleEvents;

    ArrayList<String> allEvents;

    private OblanorEventListener mOblanorEventListener = null;
    private OblanorEventErrorListener mOblanorEventErrorListener = null;

    /**
     * Soft reference to the Oblanor.OblanorOnEvaluateListener to callback to the activity
     */
    private SoftReference<OblanorOnEvaluateListener> refOblanorOnEvaluateListener = null;

    Intent formIntent;

    public Oblanor() {
        Log.e("Oblanor SDK error", "context and Oblanor deployment key needed");
    }

    public Oblanor(Context context, String deploymentKey) {
        this(context, deploymentKey, false);
    }

    public Oblanor(Context context, String deploymentKey, boolean log) {
        logEnabled = log;

        // log the last part of the package name with the SDK version
        String packageName = getClass().getPackage().getName();
        // For this package the tag reads "mopinionsdkweb version".
        logDebugTagged(packageName.substring(packageName.lastIndexOf('.') + 1) + " version", SDKversion());

        // A null context is still stored, and later file access and form starts depend on it.
        if (context == null) {
            logWithLevel("Oblanor error", "Need context", true);
        }
        this.context = context;
        this.deploymentKey = deploymentKey;

        // autoLoad is false at this point, so construction never loads by itself.
        if (autoLoad && !serverSide) {
            load();
        }
    }

    private String SDKversion() {
        return "0.3.0";
    }

    /**
     * Report an event - this gets the forms triggered for the event name
     *
     * @param event
     */
    public void event(String event) {
        event(event, null, null);
    }

    public void event(String event,
                      @Nullable OblanorEventListener oblanorEventListener) {
        event(event, oblanorEventListener, null);
    }

    public void event(String event,
                      @Nullable OblanorEventListener oblanorEventListener,
                      @Nullable OblanorEventErrorListener oblanorEventErrorListener) {
        // Set listener
        setOnOblanorEventListener(oblanorEventListener);
        // Each event() call replaces both listeners, and passing null removes the ones given
        // earlier.
        setOnOblanorEventErrorListener(oblanorEventErrorListener);

        // Set event
        if (event != null) {
            // Spaces become underscores, so "add to cart" becomes "add_to_cart". Event names from
            // the deployment are compared without this change, so they must already use
            // underscores.
            eventName = sanitizeEventName(event);
        } else {
            // A null event matches no rule and, for a server side deployment, also skips the
            // second request in triggered().
            eventName = null;
        }
        // Settings
        notifyListener = true;
        // With both flags true, event() runs all rule checks and opens the form. evaluate() runs
        // the same checks but only reports the result.
        showForm = true;
        load();
    }

    /**
     * Evaluates forms for an event - doesn't trigger any forms.
     * Advanced mode: passive or proactive
     *
     * @param eventName event name
     * @param onEvaluateListener Oblanor On Evaluate Listener
     */
    public void evaluate(String eventName, OblanorOnEvaluateListener onEvaluateListener) {
        setOblanorOnEvaluateListener(onEvaluateListener);

        if (eventName != null) {
            this.eventName = sanitizeEventName(eventName);
        } else {
            this.eventName = null;
        }

        // Settings
        notifyListener = true;
        showForm = false;

        // load deployment
        load();
    }

    private void setOblanorOnEvaluateListener(OblanorOnEvaluateListener onEvaluateListener) {
        // remove existing if any
        if (refOblanorOnEvaluateListener != null) {
            // The earlier listener is always dropped, so passing null leaves no listener at all.
            refOblanorOnEvaluateListener.clear();
            refOblanorOnEvaluateListener = null;
        }
        // set new if not not null
        if (onEvaluateListener != null) {
            // The listener is held through a SoftReference, so the garbage collector may clear it
            // under memory pressure. A cleared listener gets no callback.
            refOblanorOnEvaluateListener = new SoftReference<>(onEvaluateListener);
        }
    }

    /**
     * Open a form always, if enabled. This method bypasses any listener.
     *
     * @param eventName event name
     */
    public void openFormAlways(String eventName) {
        if (eventName != null) {
            // The prefix becomes part of the event name, so a rule must list "_force_" followed by
            // the name, with spaces as underscores. The form then opens without the cache,
            // percentage, date, time and target checks.
            unconditionalEvent("_force_" + eventName);
        }
    }

    /**
     * Add any meta data that will be passed and stored to the form results like ID or Username
     *
     * @param key
     * @param value
     */
    public void data(String key, String value) {
        try {
            // JSONObject.put replaces an existing key. A null key throws JSONException, which is
            // only logged.
            metaData.put(key, value);
            logDebug(key + ": " + value + " added to meta data");
        } catch (JSONException e) {
            logDebugTagged("error adding meta data", e.toString() );
        }

        logDebug("meta data: " + metaData.toString());
    }

    /**
     * Removes key and value from meta data
     *
     * @param key
     */
    public void removeData(String key) {
        if (metaData.has(key)) {
            metaData.remove(key);
            logDebug("meta data for key " + key + " removed");
        } else {
            logDebug("Key " + key + ": doesn't exist in meta data");
        }
    }

    /**
     * Removes all data fields
     */
    public void removeData() {
        metaData = null;
        // Forms opened afterwards send "{}" as metaData until data() is called again.
        metaData = new JSONObject();
        logDebug("All meta data cleared");
    }

    //
    // ---------- Private methods ---------->
    //

    /**
     * @return
     * true when trigger cookies may be set, which is only the case when a form can be shown
     */
    private boolean allowSetTriggers() {
        // evaluate() sets showForm false, so evaluating never writes trigger cookies.
        return showForm;
    }

    /**
     * Check cache for an existing proactive cookie "triggered_[rule id]"
     * @return
     * true if the trigger is passive, or if it is proactive and there is no cookie or its session has expired
     */
    private boolean checkCache() {
        String ruleID = getRuleId();
        logDebugTagged("rule id", ruleID);
        String trigger = "";
        try {
            trigger = activeRule.getString("trigger");
        } catch (JSONException e) {
            logWithLevel("error parsing rule JSON", "no trigger found", true);
            // A rule without "trigger" is rejected here, while inDate(), inTime(), isTarget() and
            // pickRandom() let such a rule pass. Any trigger other than "passive" or "proactive"
            // also ends in false below.
            return false;
        }

        logDebugTagged("trigger", trigger);

        // passive can be shown always
        if (trigger.equals("passive")) {
            logDebugTagged("cache OK", "passive");
            return true;
        }

        // if the cache doesn't exists or the session has expired -> cache ok
        if (trigger.equals("proactive") && (getCache("triggered_" + ruleID) == false || checkDate("triggered_" + ruleID) == true )) {
            // A proactive rule passes when its trigger file does not hold "true" (never triggered,
            // or reset by cleanCache()), or when its stored date is at least the session length
            // ago.
            logDebugTagged("cache OK", "proactive");
            return true;
        }

        logDebugTagged("cache NOT OK!", "cache NOT OK!");
        return false;
    }
    /**
     * Check if current date is at least session days after the cookie date.
     * @return
     * If current date is at least session days after the cookie date, return true. Otherwise, return false.
     */
    private Boolean checkDate(String name){
        Calendar begin = setTimeToMidnight(getDateCookie(name));
        Calendar end = setTimeToMidnight(Calendar.getInstance());

        // Both calendars sit at midnight, so dividing the difference by 86,400,000 ms gives whole
        // days. A cookie set 3 days ago gives 3, and one set today gives 0.
        long millis = (end.getTimeInMillis() - begin.getTimeInMillis())/(1000*60*60*24);

        int days = 0;
        try {
            days = Math.toIntExact(millis);
        } catch (ArithmeticException error) {
            logDebugTagged("Session days calculation error", error.getMessage() );
            // A difference too large for an int counts as the longest possible gap, so the session
            // is treated as expired.
            days = Integer.MAX_VALUE;
        }

        // A rule without "session" uses 30 days.
        int sessionDays = 30;
        try {
            sessionDays = activeRule.getInt("session");
        } catch (JSONException e) {
            sessionDays = 30;
            logWithLevel("session", "no session, set to " + sessionDays, true);
        }

        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        logDebugTagged("session date", dateFormat.format(begin.getTime()));
        logDebugTagged("today", dateFormat.format(end.getTime()));
        logDebugTagged("days", Integer.toString(days));
        logDebugTagged("session", Integer.toString(sessionDays));
        // For example, with a session of 30, a cookie 29 days old keeps the form hidden and one 30
        // days old lets it show again.
        if (days < sessionDays) {
            logWithLevel("session", "still in same session, don't show", true);
            return false;
        } else {
            logWithLevel("session", "session expired, show again", true);
            return true;
        }
    }
    /**
     * Check if a screenshot is needed
     * @return
     * Returns true if screenshots are always taken or a screenshot field in the form rules exist.
     */
    private Boolean checkForScreenshot() {
        if ( screenshotAlways == true ) {
            return true;
        }

        JSONObject rule = activeRule;

        try {
            JSONArray fields = rule.getJSONArray("fields");
            for (int i = 0, l = fields.length(); i < l; i++) {
                JSONObject field = fields.getJSONObject(i);
                int type = field.getInt("type");
                logDebugTagged("field type", Integer.toString(type));
                // The scan stops at the first field of type 17. A field without "type", or a rule
                // without "fields", ends the scan with false.
                if (type == 17) {
                    return true;
                }
            }
        } catch (JSONException e){
            logWithLevel("error", "deployment JSON in screenshot", true);
        }

        return false;
    }
    /** used only for server side */
    private void collectCache() {
        String ruleID = getRuleId();
        String cacheName = "triggered_" + ruleID;
        try {
            // Records whether this rule's trigger file holds "true". cacheJson is never emptied,
            // so entries for earlier rules are sent as well.
            cacheJson.put(cacheName, getCache(cacheName));
        } catch (JSONException e) {
            logDebugTagged("error adding to JSON", "triggered cache");
        }
    }

    private boolean delCache(String name) {
       File dir = context.getFilesDir();
       File file = new File(dir, name);
       return file.delete();
    }

    private Boolean getCache(String name) {
        String cache_string = readTextFile(name);
        // Boolean.valueOf is true only for the text "true", ignoring case. A missing file reads as
        // "" and therefore means not yet triggered.
        return Boolean.valueOf(cache_string);
    }
    /**
     * getDateCookie()    load date cookie from disk to check session
     */
    private Calendar getDateCookie(String name) {

        String dateFileName = name + "_date";
        String dateString = readTextFile(dateFileName);

        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date date = new Date();
        try {
            // A missing or unreadable date file makes parsing fail, so the date stays at today and
            // the session appears to have just started.
            date = dateFormat.parse(dateString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        return cal;
    }

    @Nullable
    private OblanorOnEvaluateListener getOblanorOnEvaluateListener() {
        if(refOblanorOnEvaluateListener != null){
            return refOblanorOnEvaluateListener.get();
        }
        return null;
    }

    /**
     * returns the rule id
     *
     * @return
     * Rule id
     */
    private String getRuleId() {
        // A rule without "rule_id" gives "", so all such rules share the cookie files "triggered_"
        // and "triggered__date".
        String ruleID = "";
        try {
            ruleID = activeRule.getString("rule_id");
        } catch (JSONException e) {
            ruleID = "";
        }
        return ruleID;
    }

    /**
     * returns the Android screen pixel to Dp ratio
     *
     * @return
     * pixel to Dp ratio
     */
    private float getScreenPixelToDpRatio() {
        int screenDensityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
        float pixelToDpRatio = 1f;
        if( screenDensityDpi > 0 ) {
            // Scaling uses 120 / densityDpi. On a 480 dpi screen the ratio is 0.25, so a 1080 x
            // 1920 capture becomes 270 x 480. A reported density of 0 keeps the ratio at 1.
            pixelToDpRatio = 120f / screenDensityDpi;
        }
        return pixelToDpRatio;
    }

    /**
     * If date is not proactive, return true.
     * @return
     * Compare short date only with targeted date + operator
     */
    private boolean inDate() {
        String trigger = "";
        try {
            trigger = activeRule.getString("trigger");
        } catch (JSONException e) {
        }

        // only inDate when proactive or any error exists
        if (!trigger.equals("proactive")) {
            logDebugTagged("check date", "yes, trigger is not proactive");
            return true;
        }

        // real date stuff
        JSONObject date = null;
        String operator = null;
        String date1 = null;
        String date2 = null; // only for "between" operator
        try {
            date = activeRule.getJSONObject("date");
            operator = date.getString("operator");
            date1 = date.getString("date");

            if (operator.equals("between")){
                try {
                    date2 = date.getString("date2");
                } catch (JSONException e) {
                    logWithLevel("check date", "Ignoring problem in mandatory field date2: " + e.getMessage(), true);
                    return true;
                }
            }
        } catch (JSONException e) {
            // A rule without a "date" object, an "operator" or a "date" value passes.
            return  true;
        }

        // Both sides are moved to 12:00, so the difference counts whole days and ignores the time
        // of day. A rule date of yesterday gives about +24 h, today gives 0, and tomorrow gives
        // about -24 h.
        Calendar now = setTimeToNoon(Calendar.getInstance()); // current datetime
        Calendar formDateTime = setTimeToNoon(stringToDate(date1));
        long diffFormNow = now.getTimeInMillis() - formDateTime.getTimeInMillis(); // negative when current datetime < form datetime
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.GERMAN);
        String showDateTimeNowString = dateFormat.format(now.getTime());
        String showDateTimeFormString = dateFormat.format(formDateTime.getTime());


        long diffFormNow2 = 0;
        String showDateTimeFormString2 = "";
        if (date2 != null) {
            Calendar formDateTime2 = setTimeToNoon(stringToDate(date2));
            showDateTimeFormString2 = dateFormat.format(formDateTime2.getTime());
            diffFormNow2 = formDateTime2.getTimeInMillis() - now.getTimeInMillis(); // positive when current datetime < form datetime
        }


        // "later" needs today to be strictly after the rule date. On the rule date itself the
        // difference is 0 and the check fails.
        if (operator.equals("later")){
            if (diffFormNow > 0){
                logDebugTagged("check date", "yes, " + showDateTimeNowString + " is later than " + showDateTimeFormString);
                return true;
            } else {
                logDebugTagged("check date", "no, " + showDateTimeNowString + " is not later than " + showDateTimeFormString);
                return false;
            }
        }
        // "earlier" needs today to be strictly before the rule date.
        if (operator.equals("earlier")) {
            if (diffFormNow < 0) {
                logDebugTagged("check date", "yes, " + showDateTimeNowString + " is earlier than " + showDateTimeFormString);
                return true;
            } else {
                logDebugTagged("check date", "no, " + showDateTimeNowString + " is not earlier than " + showDateTimeFormString);
                return false;
            }
        }
        // Both strings carry 12:00, so "exactly" matches on the rule date itself.
        if (operator.equals("exactly")) {
            if (showDateTimeNowString.equals(showDateTimeFormString)){
                logDebugTagged("check date", "yes, " + showDateTimeNowString + " is exactly " + showDateTimeFormString);
                return true;
            } else {
                logDebugTagged("check date", "no, " + showDateTimeNowString + " is not exactly " + showDateTimeFormString);
                return false;
            }
        }

        // Both ends are excluded: the check passes only on days strictly after "date" and strictly
        // before "date2".
        if (operator.equals("between")) {
            if (diffFormNow > 0 && diffFormNow2 > 0){ // now after Form1 and earlier than Form2
                logDebugTagged("check date", "yes, " + showDateTimeNowString + " is between " + showDateTimeFormString + " and " + showDateTimeFormString2);
                return true;
            } else {
                logDebugTagged("check date", "no, " + showDateTimeNowString + " is not between " + showDateTimeFormString + " and " + showDateTimeFormString2);
                return false;
            }
        }

        // An operator not handled above lets the rule pass.
        return true;
    }

    /**
     * If trigger is not proactive return true.
     * @return
     * Compare daytime only with targeted time + operator
     */
    private boolean inTime() {
        String trigger = "";
        try {
            trigger = activeRule.getString("trigger");
        } catch (JSONException e) {
        }

        // only inTime when proactive or any error exists
        if (!trigger.equals("proactive")) {
            logDebugTagged("check time", "yes, trigger is not proactive");
            return true;
        }

        JSONObject clock = null;
        String operator = null;
        String time1 = null;
        String time2 = null; // only for "between" operator
        try {
            clock = activeRule.getJSONObject("clock");
            operator = clock.getString("operator");
            time1 = clock.getString("time");
            if (operator.equals("between")){
                try {
                    time2 = clock.getString("time2");
                } catch (JSONException e) {
                    logWithLevel("check time", "Ignoring problem in mandatory field time2:" + e.getMessage(), true);
                    return true;
                }
            }
        } catch (JSONException e) {
            // A rule without a "clock" object, an "operator" or a "time" value passes.
            return  true;
        }



        Calendar currentDateTime = Calendar.getInstance(); // current datetime
        currentDateTime.set(Calendar.SECOND, 0); // stop seconds
        currentDateTime.set(Calendar.MILLISECOND, 0); // stop milliseconds

        // SimpleDateFormat puts a bare "HH:mm" on the epoch day, so replaceDate() must move it
        // onto today before the difference is taken. For example, "16:30" checked at 16:45 gives
        // +15 minutes.
        Calendar targetDateTime = stringToTime(time1, currentDateTime);

        targetDateTime = replaceDate(targetDateTime, currentDateTime); // replace date part with current date

        long diffFormNow = currentDateTime.getTimeInMillis() - targetDateTime.getTimeInMillis(); // positive when current datatime > target datetime
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.GERMAN);
        String showDateTimeFormString = dateFormat.format(targetDateTime.getTime());
        String showDateTimeNowString = dateFormat.format(currentDateTime.getTime());


        long diffFormNow2 = 0;
        String showDateTimeFormString2 = "";

        if (time2 != null) {
            Calendar time2DateTime = stringToTime(time2, currentDateTime);
            time2DateTime = replaceDate(time2DateTime, currentDateTime); // replace date part with current date
            diffFormNow2 = time2DateTime.getTimeInMillis() - currentDateTime.getTimeInMillis(); // positive when current datatime < target datetime
            showDateTimeFormString2 = dateFormat.format(time2DateTime.getTime());
        }

        logDebugTagged("diff", Long.toString(diffFormNow));
        logDebugTagged("diff 2", Long.toString(diffFormNow2));

        if (operator.equals("later")) {
            if (diffFormNow > 0) {
                logDebugTagged("check time", "yes, " + showDateTimeNowString + " is later than " + showDateTimeFormString);
                return true;
            } else {
                logDebugTagged("check time", "no, " + showDateTimeNowString + " is not later than " + showDateTimeFormString);
                return false;
            }
        }

        if (operator.equals("earlier")) {
            if (diffFormNow < 0) {
                logDebugTagged("check time", "yes, " + showDateTimeNowString + " is earlier than " + showDateTimeFormString);
                return true;
            } else {
                logDebugTagged("check time", "no, " + showDateTimeNowString + " is not earlier than " + showDateTimeFormString);
                return false;
            }
        }

        if (operator.equals("exactly")) {
            // Seconds and milliseconds are cleared on both sides, so "exactly" holds for the whole
            // matching minute: 16:30:00 to 16:30:59 for "16:30".
            if (diffFormNow == 0){
                logDebugTagged("check time", "yes, " + showDateTimeNowString + " is exactly " + showDateTimeFormString);
                return true;
            } else {
                logDebugTagged("check time", "no, " + showDateTimeNowString + " is not exactly " + showDateTimeFormString);
                return false;
            }
        }

        // Both times are placed on today's date and both ends are excluded. "09:00" to "17:00"
        // therefore passes from 09:01 to 16:59, while a pair whose second time is earlier than the
        // first, such as "22:00" to "02:00", never passes.
        if (operator.equals("between")) {
            if (diffFormNow > 0 && diffFormNow2 > 0){
                logDebugTagged("check time", "yes, " + showDateTimeNowString + " is between " + showDateTimeFormString + " and " + showDateTimeFormString2);
                return true;
            } else {
                logDebugTagged("check time", "no, " + showDateTimeNowString + " is not between " + showDateTimeFormString + " and " + showDateTimeFormString2);
                return false;
            }
        }

        // An operator not handled above lets the rule pass.
        return true;

    }

    /**
     * Check if a supplied array of versions includes a given test version.
     * @param versions
     * Array of allowed target versions
     * @param current
     * Current system version
     */
    private boolean inVersions(JSONArray versions, String current) {

        logDebug("versions allowed: " + versions.toString());
        logDebug("current version: " + current);

        for (int i = 0, l = versions.length(); i < l; i++) {
            try {
                String test = versions.getString(i).trim();

                // Only an empty first entry means all versions. An empty entry later in the list
                // matches nothing unless the current version is empty too.
                if (i == 0 && test.equals("")) { // the first version is empty, assuming ALL versions
                    logDebug("yes, all versions allowed");
                    return true;
                }

                // Entries are trimmed and compared ignoring case with the untrimmed current
                // version, so " 13 " matches "13". An empty list allows no version.
                if (test.equalsIgnoreCase(current)) {
                    logDebug("yes, version allowed");
                    return true;
                }

            } catch (JSONException e) {
                logSdkMessage("error finding version", true);
            }
        }

        logDebug("no, version not allowed");
        return false;
    }

    /**
     * Check if the current OS and version are targeted by a proactive rule
     */
    private boolean isTarget() {
        String trigger = "";
        try {
            trigger = activeRule.getString("trigger");
        } catch (JSONException e) {
        }


        // only if trigger is explicitly "proactive", for all other cases check is ok
        if (!trigger.equals("proactive")) {
            logDebugTagged("check target", "yes, trigger is not proactive");
            return true;
        }


        // version() always reports the name "android" and Build.VERSION.RELEASE as "version".
        final JSONObject versionObject = version(); // get current version
        String current = "";

        try {
            current = versionObject.getString("version");
        } catch (JSONException e) {
            logSdkMessage("error getting system version", true);
            return true; // go on
        }


        JSONArray osArray;
        try {
            osArray = activeRule.getJSONArray("target");
        } catch (JSONException e) {
            logDebug("No target found in deployment");
            return true; // pick go on
        }

        if (osArray.length() > 0) { // if there is no os-version constraint this is ok

            JSONObject osObject = null;
            try {
                osObject = osArray.getJSONObject(0);
            } catch (JSONException e) {
                logDebug("No object found in target");
                return true; // go on
            }


            // only the first target entry is checked
            String os = "";
            try {
                os = osObject.getString("os");
            } catch (JSONException e) {
                logDebug("No OS found in target");
                return true; // go on
            }


            // The OS name must be exactly "android" in lower case. Any other value, including
            // "Android", excludes the device.
            if (os.equals("android")) {
                logDebug("yes, Android is allowed");

                try {
                    JSONArray versionsArray = osObject.getJSONArray("version");
                    logDebug("checking version");
                    return inVersions(versionsArray, current);
                } catch (JSONException e) {
                    logDebug("no version required");
                    return true;
                }


            } else {
                logDebug("Android is not in target");
                return false; // if ANDROID is not allowed -> return
            }
        }

        logDebug("no OS specified");
        return true; // go on
    }

    /**
     * Loads the deployment from the API, or checks the triggers of an already known deployment
     */
    private void load() {

        // get user agent
        userAgent = System.getProperty("http.agent");
        logDebugTagged("user agent", userAgent);

        logDebugTagged("screen size", screenSizeText);

        // deploymentMode becomes 2 once a response marks the deployment server side. From then on
        // every load() goes through triggered(), which requests the deployment again with the
        // trigger cache.
        if (serverSide == false && deploymentMode == 1 ) {
            // Check API Deployment
            logDebugTagged("check", "API");
            loadDeployment();
        } else {
            logDebugTagged("existing", "triggers");
            triggered();
        }
    }

    /**
     * load deployment from Mjolnir API
     */
    private void loadDeployment() {
        new GetData().execute(deploymentKey);
    }
    /**
     * parse deployment JSON
     * @param
     * JSON String
     */
    private void parseDeployment(String jsonString) {

        logDebugTagged("jsonString", jsonString);

        JSONObject myObject = null;
        try {
            myObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            logWithLevel("error parsing JSON", "error", true);
            return;
        }

        int code = 201;
        try {
            // A response without "code" counts as 201, which is not OK, so nothing is triggered.
            code = myObject.getInt("code");
        } catch (JSONException e) {
            code = 201;
        }

        Boolean serverSideDeploy = false;
        try {
            serverSideDeploy = myObject.getBoolean("server_side");
        } catch (JSONException e) {
            serverSideDeploy = false; // if the key-value doesn't exist, this is ok!
        }

        try {
            if (code == 200) {
                logDebugTagged("deployment code", "OK!");

                // serverSide is only ever switched from false to true, and it stays true for the
                // life of this object.
                if (serverSide == false && serverSideDeploy == true) {

                    logDebugTagged("server side", "YES");
                    serverSide = serverSideDeploy;
                    deploymentMode = 2;

                } else {
                    logDebugTagged("server side", "NO");

                    // deployment rules
                    JSONArray deployment = myObject.getJSONArray("deployment");

                    deploymentArray = deployment; // save the deployment array

                    ArrayList<String> allEventsList = new ArrayList<String>();
                    // ruleEvents starts empty on every parse, so when no rule lists the event,
                    // triggered() rejects it.
                    ruleEvents = new ArrayList<String>();

                    // here check for the right event name
                    boolean gotEventFlag = false;
                    for (int i = 0, l = deployment.length(); i < l; i++) {
                        JSONObject rule = null;
                        rule = deployment.getJSONObject(i);


                        JSONArray events = rule.getJSONArray("events");
                        ArrayList<String> ruleEventsList = new ArrayList<String>();
                        for (int s = 0, k = events.length(); s < k; s++) {
                            String event = events.getString(s);
                            allEventsList.add(event);
                            ruleEventsList.add(event);
                        }

                        // Only the first rule listing the event becomes active, and later rules
                        // with the same event are ignored. A rule without "stream" keeps the
                        // previous streamJson.
                        if (gotEventFlag == false && ruleEventsList.contains(eventName) ){
                            activeRule = rule; // this is the active rule
                            ruleEvents = ruleEventsList; // and their events
                            // PARSE API STREAM
                            try {
                                JSONObject streamObject = rule.getJSONObject("stream");
                                streamJson = streamObject;
                            } catch (JSONException e) {
                                logWithLevel("error parsing API stream", e.toString(), true);
                            }
                            gotEventFlag = true;
                        }
                    }

                    try {
                        logDebugTagged("active rule", activeRule.toString());
                        logDebugTagged("rule triggers", ruleEvents.toString());
                    } catch (NullPointerException e) {
                        logDebugTagged("error", "getting rules or triggers");
                    }


                    if (serverSide) {
                        // A server side response without "execute" throws here and is only logged.
                        // No form opens and the evaluate listener is not called.
                        Boolean execute = myObject.getBoolean("execute");
                        if (execute) {
                            // With execute true, event() opens the form without local rule checks
                            // and evaluate() reports true. With execute false, only evaluate()
                            // gets a callback.
                            if (showForm) {
                                startForm();
                            } else {
                                if (notifyListener) {
                                    callOnEvaluateListener(true);
                                }
                            }

                        } else {
                            if (notifyListener) {
                                if (!showForm) {
                                    callOnEvaluateListener(false);
                                }
                            }
                        }

                        return;
                    } // if serverside

                    allEvents = allEventsList;


                } // if not serverside

                // Reached after both branches above unless the server side block returned. On the
                // first response that marks the deployment server side, only the flags are set.
                // triggered() then sends a second request carrying the trigger cache, and the
                // answer to that request takes the branch above and returns after reading
                // "execute".
                triggered();
            } // if 200
            else {
                logDebugTagged("deployment code", "no 200...");
            }
        } catch (JSONException e) {
            logWithLevel("error parsing JSON", "error", true);
        }
    } // end fun
    private void callOnEvaluateListener(boolean success) {
        // No callback happens when no listener was given or the listener has been collected.
        OblanorOnEvaluateListener listener = getOblanorOnEvaluateListener();
        if (listener != null) {
            String eventName = this.eventName;
            String formKey = null;
            JSONObject data = null;

            // fetch formKey
            try {
                formKey = activeRule.getString("formKey");
            } catch (JSONException e) {
                // ignore as it's optional
            }

            // build data object
            if (formKey != null) {
                // data is built only when the rule has "formKey". Otherwise the listener receives
                // null for both formKey and data.
                data = new JSONObject();
                try {
                    data.put("success", success);
                    data.put("formKey", formKey);
                } catch (JSONException e) {
                    logWithLevel("onOblanorEvaluate", "error trying to callback " + e.getMessage(), true);
                }
            }

            listener.onOblanorEvaluate(success, eventName, formKey, data);
        }
    }

    /**
     * Decides randomly, by the percentage of a proactive rule, whether the form is shown
     * @return
     * true if the form may be shown
     */
    private Boolean pickRandom() {

        String trigger;
        int nthUser = Integer.MIN_VALUE;

        // parse trigger, nth

        try {
            trigger  = activeRule.getString("trigger");
        } catch (JSONException e) {
            logWithLevel("random", "error getting trigger", true);
            return true;
        }


        if (trigger.equals("proactive")) {

            // remember that the proactive rule was triggered
            if (allowSetTriggers()) {
                // The trigger cookie is written before the percentage draw. A user who loses the
                // draw is therefore held out for the rest of the session, just like one who saw
                // the form. allowSetTriggers() is false during evaluate(), so evaluating never
                // starts a session.
                setTriggered(true);
            }

            try {
                nthUser = activeRule.getInt("percentage");
            } catch (JSONException e) {
                logWithLevel("random", "error getting percentage", true);
                return true;
            }

        } else {
            logDebugTagged("random", "trigger not proactive");
            return true;
        }

        // perform random check

        int upperBound = 99;
        int lowerBound = 0;
        int rnd = randomInRange(lowerBound, upperBound);

        logDebugTagged("random", "nth -> " + nthUser + ", rnd -> " + rnd);

        // rnd is uniform in 0..99, so the check passes for exactly "percentage" of the 100 values.
        // For example, 25 passes for 0..24, 0 never passes, and 100 or more always passes.
        if( rnd < nthUser ) {
            return true;
        } else {
            return false;
        }

    } // end fun


    /** Reads a cache file, returns an empty string on errors */
    private String readTextFile(String filename)
    {
        StringBuilder returnString = new StringBuilder();

        try {
            FileInputStream fis = context.openFileInput(filename);
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader bufferedReader = new BufferedReader(isr);

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Lines are joined without separators, so a file holding "true" plus a newline
                // still reads as "true". A missing file, a read error or a null context all give
                // "".
                returnString.append(line);
            }
            isr.close();
        } catch (FileNotFoundException e) {
            logWithLevel("cache read error", "file not found", true);
            return "";
        } catch (IOException e) {
            logWithLevel("cache read error", "IO error", true);
            return "";
        } catch (NullPointerException n) {
            logWithLevel("cache read error", "null pointer exception", true);
            return "";
        }

        return returnString.toString();
    }


    /**
     * Replace year month date of datetime a by the year month date of datetime b, keeping the Time of datetime a
     */
    private Calendar replaceDate(Calendar a, Calendar b){

        Calendar c = (Calendar) a.clone();

        c.set(Calendar.YEAR, b.get(Calendar.YEAR));
        c.set(Calendar.MONTH, b.get(Calendar.MONTH));
        c.set(Calendar.DATE, b.get(Calendar.DATE));

        return c;
    }
    /**
     * Sanitize the event name
     * Replaces ' ' with '_'
     */
    private String sanitizeEventName(String eventName) {
        // Sanitize
        eventName = eventName.replace(" ", "_");
        return eventName;
    }

    /**
     * screenSize() gets the screen size in pixel
     * @return
     * string with width x height
     */
    private String screenSize() {

        // context must be an Activity because of the cast below.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        return width + " x " + height;
    }

    /** Takes a screenshot and returns it as a Base64 encoded JPEG */
    private String screenshot() {
        View rootView = ((Activity)context).getWindow().getDecorView().getRootView();
        rootView.setDrawingCacheEnabled(true);
        // The drawing cache is copied before it is switched off, because switching it off releases
        // the cached bitmap.
        Bitmap screen = Bitmap.createBitmap(rootView.getDrawingCache());
        rootView.setDrawingCacheEnabled(false);

        // resize the whole taken screenshot according to screen dpi, to get the same size as javascript screenshot
        float pixelToDpRatio = getScreenPixelToDpRatio();
        // The cast truncates, so 1081 x 0.25 = 270.25 becomes 270.
        int newWidth = (int) (screen.getWidth() * pixelToDpRatio);
        int newHeight = (int) (screen.getHeight() * pixelToDpRatio);

        // apply the old bitmap, to the new.
        Bitmap bitmap = Bitmap.createScaledBitmap(screen, newWidth, newHeight, true);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byteArray = stream.toByteArray();

        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    private void setCache(String key, Boolean value) {
        writeTextFile(key, String.valueOf(value));
    }
    /**
     * setDateCookie saves the current date to a date string
     * @param name = name of the cookie
     */
    private void setDateCookie(String name) {
        String cookieName = name + "_date"; // e.g. "triggered_5_date"
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date d = Calendar.getInstance().getTime();
        String cookieValue = sdf.format(d);
        logDebugTagged("date cookie set", cookieName + ": " + cookieValue);
        // The day is stored as "yyyy-MM-dd", the format getDateCookie() parses.
        writeTextFile(cookieName, cookieValue);
    }

    private void setOnOblanorEventListener(OblanorEventListener oblanorEventListener) {
        mOblanorEventListener = oblanorEventListener;
    }

    private void setOnOblanorEventErrorListener(OblanorEventErrorListener oblanorEventErrorListener) {
        mOblanorEventErrorListener = oblanorEventErrorListener;
    }

    /** Replace hour/min/second of datetime a by 00:00:00 (midnight)
     */
    private Calendar setTimeToMidnight(Calendar a){

        Calendar c = (Calendar) a.clone();

        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        return c;
    }
    /** Replace hour/min/second of datetime a by 12:00:00 (noon)
     */
    private Calendar setTimeToNoon(Calendar a){

        Calendar c = (Calendar) a.clone();

        c.set(Calendar.HOUR_OF_DAY, 12);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        return c;
    }
    /**
     * setTriggered set proactive cookie
     *
     * @param showAgain
     * Set to {@code false} to clean up the cookie and its date even when the session days are not reached
     */
    private void setTriggered(boolean showAgain) {
        try {
            String trigger = activeRule.getString("trigger");

            if (trigger.equals("proactive")) {

                String ruleID = getRuleId();
                String cacheName = "triggered_" + ruleID;
                // setTriggered(false) stores "false" and deletes the date file, so checkCache()
                // lets the proactive rule pass again. Only proactive rules are touched.
                setCache(cacheName, showAgain);

                if (showAgain == true) {
                    setDateCookie(cacheName);
                } else {
                    // delete date cookie
                    delCache(cacheName + "_date");
                }
            }

        } catch (JSONException e) {
            logDebugTagged("error parsing JSON", "trigger in setTriggered(): > " + e.toString() + ",  mrule: " + activeRule.toString());
        }
    }

    private void showLog(String tag, String msg, boolean debugLevel) {

        if (logEnabled == false) {
            return;
        }

        // true logs at error level and false at debug level. Nothing is logged while logEnabled is
        // false.
        if (debugLevel) {
            Log.e(tag, msg);
        } else {
            Log.d(tag, msg);
        }
    }

    /**
     *  startForm()    start web or native form
     */
    private void startForm() {

        if (useWebForm == true) {
            try {
                startFormWeb(true);
            } catch (Exception e) {
                logWithLevel("error loading webform with screenshot", e.toString(), true);
                // If the first attempt fails, the form is opened again with useScreenshotData
                // false. A screenshot is still taken in the retry when checkForScreenshot() asks
                // for one, since the flag only sets the extra.
                startFormWeb(false);
            }
        } else {
            startFormNative();
        }
    }

    /**
     * Here the native form library is called
     */
    private void startFormNative() {
        formIntent = new Intent(context, OblanorForm.class);
        context.startActivity(formIntent);
    }


    /**
     * Opens the web form
     */
    private void startFormWeb(boolean screenshotRequire) {

        // extract formkey and domain from activerule
        String formKey = "";
        try {
            formKey = activeRule.getString("formKey");
        } catch (JSONException e) {
        }
        String domain = "";

        try {
            domain = activeRule.getString("domain");
        } catch (JSONException e) {
        }


        // handle screenshot here

        if (checkForScreenshot() ) {
            logDebugTagged("Screenshot", "active");
            try {
                imageTransfer.setScreenshot(screenshot());
            } catch (Exception e) {
                logWithLevel("screenshot error", e.toString(), true);
                // A failed capture resets the shared image holder, just as when no screenshot is
                // needed.
                imageTransfer.clear();
            }
        } else {
            // set bitmap array to empty
            logDebugTagged("Screenshot", "not active");
            imageTransfer.clear();
        }

        // set listeners
        OblanorWeb.setOnOblanorEventListener(mOblanorEventListener);
        // The listeners are stored on the OblanorWeb class before the activity starts, so the
        // latest event() call decides which listeners the opened form reports to.
        OblanorWeb.setOnOblanorEventErrorListener(mOblanorEventErrorListener);

        // setup an equivalent URL to web
        String url = "https://" + domain + "/survey/public/webview?key=" + formKey;


        // use the Oblanor Web View Activity
        formIntent = new Intent(context, OblanorWeb.class);
        formIntent.putExtra("url", url);

        // attach needed storage data extras to the Activity
        formIntent.putExtra("screenSize",  screenSizeText);
        if (screenshotRequire) {
            logDebug("screenshot size in bytes: " + imageTransfer.getSize());
            formIntent.putExtra("useScreenshotData", true);
        } else {
            formIntent.putExtra("useScreenshotData", false);
        }

        formIntent.putExtra("stream", streamJson.toString());

        formIntent.putExtra("metaData", metaData.toString());

        context.startActivity(formIntent);
    }

    /**
     * converts date string "dd/MM/yyyy" into Calendar, e.g. "21/06/2017"
     */
    private Calendar stringToDate(String dateString){

        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        // An unparsable string leaves the result at the current moment, which inDate() treats as
        // today.
        Date date = new Date();
        try {
            Date parsedDate = dateFormat.parse(dateString);
            if (parsedDate != null) {
                date = parsedDate;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        return cal;
    }



    /**
     * converts time string "hh:mm" in the Format base, into the Calendar, e.g. "16:30"
     */
    private Calendar stringToTime(String timeString, Calendar base){

        // add time
        DateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.GERMAN);
        Date date = base.getTime();
        try {
            date = dateFormat.parse(timeString);
        } catch (Exception e) {
            e.printStackTrace();
        }


        Calendar cal = (Calendar) base.clone();
        // setTime() replaces the whole instant of the clone. base only supplies the time zone and
        // the fallback used when the text cannot be parsed, and in that fallback the result equals
        // the current minute.
        cal.setTime(date);

        return cal;

    }

    /**
     * Checks whether the current event triggers the active rule and then shows the form
     * or notifies the evaluate listener. Server side deployments are requested again
     * together with the trigger cache.
     */
    private void triggered() {

        if (serverSide == true && eventName != null) {
            // For server side deployments the local checks are skipped. The server decides using
            // the collected cookie and answers through parseDeployment().
            collectCache();
            loadDeployment();
        } else {

            // the response to oblanorOnEvaluate...
            boolean gotOblanorOnEvaluateResponse = false;

            // the event name must be in the rule events
            // and, when the listener is notified, the cache, random, date, time and target checks must pass
            if ((serverSide == false && ruleEvents != null && ruleEvents.contains(eventName) ) &&
                (notifyListener == false || ((notifyListener == true) && checkCache() == true && inDate() == true && inTime() == true && isTarget() == true && pickRandom() == true ))) {
                // The condition above is evaluated left to right and stops at the first false.
                // checkCache() must run before pickRandom(): pickRandom() writes today's trigger
                // cookie for a proactive rule, and checkCache() would then see a fresh session and
                // reject. The cookie is written only after inDate(), inTime() and isTarget() pass, so
                // a proactive rule rejected by date, time or target starts no new session. With
                // notifyListener false, as set by unconditionalEvent(), only event membership is
                // tested.
                if(showForm) {
                    startForm();
                } else {
                    if (notifyListener) {
                        gotOblanorOnEvaluateResponse = true;
                    }
                }
            } else {
                if (notifyListener && (!showForm)) {
                    callOnEvaluateListener(false);
                }
            }

            // trigger now onOblanorEvaluate callback
            if (gotOblanorOnEvaluateResponse) {
                callOnEvaluateListener(true);
            }
        }
    }

    /**
     * Loads the deployment for the event and opens the form without the rule checks
     *
     * @param eventName
     * event name, may be null
     */
    private void unconditionalEvent(String eventName) {
        // Sanitize
        if (eventName != null) {
            eventName = sanitizeEventName(eventName);
        }
        this.eventName = eventName;

        // Settings
        notifyListener = false;
        showForm = true;
        // load deployment
        load();
    }
    /**
     * get platform version
     */
    private JSONObject version() {

        // creat JSON data
        JSONObject versionData = new JSONObject();

        String val = "";
        String os = "";

        try {
            val = Build.VERSION.RELEASE;
            os = "android"; // simply override
        } catch (Exception e) {
            e.printStackTrace();
        }

        // save os
        try {
            versionData.put("name",os);
        } catch (JSONException e) {
            logSdkMessage("error getting version name", true);
        }

        // save version
        try {
            versionData.put("version", val);
        } catch (JSONException e) {
            logSdkMessage("error getting version code", true);
        }

        return versionData;
    }

    private void writeTextFile(String filename, String cache_string)
    {
        logDebugTagged("save cache", "key: " + filename + ", value: " + cache_string);
        try {
            // MODE_PRIVATE replaces any earlier content, so each file holds only the latest value.
            FileOutputStream fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
            fos.write(cache_string.getBytes());
            fos.close();
            logDebugTagged("cache saved", "key: " + filename + ", value: " + cache_string);
        } catch (FileNotFoundException e) {
            logWithLevel("cache saveerror", "file not found", true);
            return;
        } catch (IOException e) {
            logWithLevel("cache save error", "IO error", true);
            return;
        } catch (NullPointerException n) {
            logWithLevel("cache save error", "null pointer exception", true);
            return;
        }
    }

    //
    // ---------- Protected logging methods ---------->
    //

    protected void logSdkMessage(String msg, boolean debugLevel) {
        showLog(logTag, msg, debugLevel);
    }

    protected void logWithLevel(String tag, String msg, boolean debugLevel) {
        showLog(tag, msg, debugLevel);
    }

    protected void logDebug(String msg) {
        showLog(logTag, msg, false);
    }

    protected void logDebugTagged(String tag, String msg) {
        showLog(tag, msg, false);
    }

    protected int randomInRange(int min, int max) {
        Random rand = new Random();
        // Both bounds are inclusive: (99 - 0) + 1 = 100 possible values, 0 to 99.
        return rand.nextInt((max - min) + 1) + min;
    }

    //
    // ---------- Public methods ---------->
    //


    /**
     * Enable or disable Oblanor log messages
     *
     * @param log
     *        Set {@code true} to enable logging
     *        Set {@code false} to disable logging
     *        *******LOGGING IS DISABLED BY DEFAULT*******
     */
    public void setLog(boolean log) {
        logEnabled = log;
    }

    /**
     * close()     log the closing of the form
     */
    public void close() {
        logSdkMessage("closing Oblanor form", true);
    }


    /**
     * cleanCache()    clear the proactive cache
     *
     */
    public void cleanCache() {
        logDebugTagged("clean", "cache");
        // Only the cookie of the current activeRule is reset; cookies of other rules stay.
        setTriggered(false);
    }

    //
    // ---------- Inherited methods ---------->
    //

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // live server, or local server for testing
        if (useLocalServer) {
            serverUrl = localServerUrl;
        }

        // screenSizeText is set only here. Otherwise it stays "" and is sent that way.
        screenSizeText = screenSize();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // no state is saved
    }

    /**
     * GetData class - retrieve the deployment JSON.
     * ***ASYNCRONOUS TASK***
     */
    private class GetData extends AsyncTask<String, Void, String> {


        // Given a deployment String, get deployment from API
        @Override
        protected String doInBackground(String... strings) {

                // save user agent to cache
                try {
                    cacheJson.put("userAgent", userAgent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // and screen size
                try {
                    cacheJson.put("screenSize", screenSizeText);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // userAgent and screenSize are overwritten on every request, and the whole
                // cacheJson is sent as text.
                String cs =  cacheJson.toString();
                Mjolnir mjolnir = new Mjolnir();
                String response = mjolnir.getDeployment(strings[0],serverSide,eventName,cs,serverUrl,testMode);
                return response;

        }

        // This is called after AsincTask has finished going Asyncronous.
        // We get the response from the server as a String param, and parse it.
        @Override
        protected void onPostExecute(String result) {
            parseDeployment(result);
        }

    }

    /**
     * Used to callback Oblanor On Evaluate Listener
     */
    public interface OblanorOnEvaluateListener {
        /**
         * @param success Boolean to says if request was handled successfully.
         * {@code true} means Execute was {@code true} - a form will be triggered.
         * {@code false} means Execute was {@code false} - no form will be triggered, but also wasn't not an error.
         *
         * @param eventName The event name that you passed to {@link Oblanor#evaluate(String, OblanorOnEvaluateListener)}.
         *
         * @param formKey The received form key from the server.
         *
         * @param data The optional data containing other parameters: success and formKey.
         */
        void onOblanorEvaluate(boolean success, String eventName, @Nullable String formKey, @Nullable JSONObject data);
    }

}
