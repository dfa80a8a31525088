/*
 * Wraps one app-private SharedPreferences store, named after the package, with typed getters and
 * setters over keys mostly taken from StaticDataUtility. String reads return an empty string when
 * a key is absent, except the email-sent flag, which defaults to "False"; int reads default to -1.
 * Most setters use apply, which updates the in-memory values at once and writes to disk in the
 * background; saveIntPreference alone uses commit. getLoginID, getLoginIDGuest and getLoginName
 * and their setters all share the LoginName key, so writing any one of them replaces the value the
 * others return.
 */
package pellavan.in.Jewelstar.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtility {

    private SharedPreferences preferences = null;
    /**
     * Holds the text "fcm_id"; the FCM token methods at the end of this class read and write
     * StaticDataUtility.PREF_FCM_ID rather than this constant.
     */
    public static final String PREF_FCM_ID    = "fcm_id";

    public SharedPreferenceUtility(Context mContext) {
        // Using the package name as the file name with MODE_PRIVATE means every instance, from any
        // Context in the app, sees the same entries.
        preferences = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
    }

    public void setString(String tagOrKey, String tagValue) {
        preferences.edit().putString(tagOrKey, tagValue).apply();
    }

    public String getString(String tagOrKey) {
        // A key that was never stored and one stored as an empty string both come back as "".
        return preferences.getString(tagOrKey, "");
    }

    public String getLoginID() {
        return preferences.getString(StaticDataUtility.LoginName, "");
    }
    public void setLoginID(String loginName) {
        preferences.edit().putString(StaticDataUtility.LoginName, loginName).apply();
    }

    /**
     * Reads the same LoginName entry as getLoginID, so guest and regular logins cannot be held at
     * the same time.
     */
    public String getLoginIDGuest() {
        return preferences.getString(StaticDataUtility.LoginName, "");
    }

    public void setLoginIDGuest(String loginName) {
        preferences.edit().putString(StaticDataUtility.LoginName, loginName).apply();
    }

    public void setPassword(String password) {
        preferences.edit().putString(StaticDataUtility.Password, password).apply();
    }

    public String getPasssword() {
        return preferences.getString(StaticDataUtility.Password, "");
    }

    public String getCustomerID() {
        return preferences.getString(StaticDataUtility.Id, "");
    }

    public void setCustomerID(String customerId) {
        preferences.edit().putString(StaticDataUtility.Id, customerId).apply();
    }

    public String getBusinessType() {
        return preferences.getString(StaticDataUtility.BusinessType, "");
    }

    public void setBusinessType(String businessType) {
        preferences.edit().putString(StaticDataUtility.BusinessType, businessType).apply();
    }

    public String getOnlyView() {
        return preferences.getString(StaticDataUtility.OnlyView, "");
    }

    public void setOnlyView(String onlyView) {
        preferences.edit().putString(StaticDataUtility.OnlyView, onlyView).apply();
    }

    public String getLoginName() {
        return preferences.getString(StaticDataUtility.LoginName, "");
    }

    public void setLoginName(String LoginName) {
        preferences.edit().putString(StaticDataUtility.LoginName, LoginName).apply();
    }

    public String getFirstName() {
        return preferences.getString(StaticDataUtility.FirstName, "");
    }
    public void setFirstName(String firstName) {
        preferences.edit().putString(StaticDataUtility.FirstName, firstName).apply();
    }
    public String getMiddleName() {
        return preferences.getString(StaticDataUtility.MiddleName, "");
    }
    public void setMiddleName(String middleName) {
        preferences.edit().putString(StaticDataUtility.MiddleName, middleName).apply();
    }
    public String getprofileName() {
        return preferences.getString(StaticDataUtility.ProfileName, "");
    }
    public void setprofileName(String profileName) {
        preferences.edit().putString(StaticDataUtility.ProfileName, profileName).apply();
    }

    public String getUserType() {
        return preferences.getString(StaticDataUtility.UserType, "");
    }
    public void setUserType(String usertype) {
        preferences.edit().putString(StaticDataUtility.UserType, usertype).apply();
    }

    public void saveIntPreference(String key, int value) {
        // commit writes synchronously and blocks the caller until the disk write finishes; its
        // success result is discarded.
        preferences.edit().putInt(key, value).commit();
    }

    public int getIntPreference(String key) {
        // A stored value of -1 cannot be told apart from a missing key.
        return preferences.getInt(key, -1);
    }

    public void SetISmailsend(String ismailsend) {
        preferences.edit().putString(StaticDataUtility.EmailSend, ismailsend).apply();
    }
    public String getISmailsend() {
        // Callers compare against a string, so the default "False" is returned when the flag was
        // never set.
        return preferences.getString(StaticDataUtility.EmailSend, "False");
    }

    public String getMasterDataResponse() {
        return preferences.getString(StaticDataUtility.MaterDataResponse, "");
    }
    public void setMasterDataResponse(String maserResponse) {
        preferences.edit().putString(StaticDataUtility.MaterDataResponse, maserResponse).apply();
    }

    public String getRemMaster() {
        return preferences.getString(StaticDataUtility.MasterRem, "");
    }
    public void setRemMaster(String maserResponse) {
        preferences.edit().putString(StaticDataUtility.MasterRem, maserResponse).apply();
    }

    public String getCompanyName() {
        return preferences.getString(StaticDataUtility.CompanyName, "");
    }

    public void setCompanyName(String companyName) {
        preferences.edit().putString(StaticDataUtility.CompanyName, companyName).apply();
    }

    public String getOnlineDiscount() {
        return preferences.getString(StaticDataUtility.OnlineDiscount, "");
    }

    public void setOnlineDiscount(String onlineDiscount) {
        preferences.edit().putString(StaticDataUtility.OnlineDiscount, onlineDiscount).apply();
    }

    public String getCashDiscount() {
        return preferences.getString(StaticDataUtility.CashDiscount, "");
    }

    public void setCashDiscount(String cashDiscount) {
        preferences.edit().putString(StaticDataUtility.CashDiscount, cashDiscount).apply();
    }

    public String getLanguage() {
        return preferences.getString(StaticDataUtility.Language, "");
    }

    public void setLanguage(String language) {
        preferences.edit().putString(StaticDataUtility.Language, language).apply();
    }

    public String getIPAddress() {
        return preferences.getString(StaticDataUtility.IP, "");
    }

    public void setIPAddress(String IP) {
        preferences.edit().putString(StaticDataUtility.IP, IP).apply();
    }

    public void setDashboardCount(String dashboardCount) {
        preferences.edit().putString(StaticDataUtility.DashboardCount, dashboardCount).apply();
    }

    public String getDashboardCount() {
        return preferences.getString(StaticDataUtility.DashboardCount, "");
    }

    /**
     * Uses the literal key "search_result" rather than a StaticDataUtility constant.
     */
    public String getDiamondList() {
        return preferences.getString("search_result", "");
    }
    public void setDiamondList(String value) {
        preferences.edit().putString("search_result", value).apply();
    }

    /**
     * Stores the FCM token under StaticDataUtility.PREF_FCM_ID; getStringPreference reads it back,
     * returning "" until a token is saved.
     */
    public void setStringPreference(String fcmtoken) {
        preferences.edit().putString(StaticDataUtility.PREF_FCM_ID, fcmtoken).apply();
    }
    public String getStringPreference() {
        return preferences.getString(StaticDataUtility.PREF_FCM_ID,"");
    }

    public void clearAll() {
        // Removes every entry in this store, including login details, cached master data and the
        // FCM token, not just the keys of this class.
        preferences.edit().clear().apply();
    }
}
