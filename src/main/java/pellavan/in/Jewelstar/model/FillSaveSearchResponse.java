/*
 * Holds the parsed reply to a saved-search request: Gson maps each JSON key named in a
 * @SerializedName onto its private field, giving an outer object with a Success string and a
 * Result list of saved searches. Each Result holds one saved search as flat strings: its id and
 * name, the login name, each filter list with its matching display names, carat and price bounds,
 * stone id and certificate lists, and created and updated stamps. Callers read parsed values
 * through the getters, and the setters let code build or change an instance by hand. Both classes
 * implement Serializable, so a whole response can go through Java serialization.
 */
package pellavan.in.Jewelstar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FillSaveSearchResponse implements Serializable
{
    /**
     * Fixed so that Java serialization keeps accepting stored or transmitted instances; changing
     * it makes earlier serialized forms fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1974554927628225981L;

    /**
     * Kept as the raw string sent under "Success" rather than a boolean, so any check on it must
     * compare text; it stays null if the key is absent.
     */
    @SerializedName("Success")
    @Expose
    private String success;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Stays null, not an empty list, when the JSON has no "Result" key, so callers must null-check
     * before iterating.
     */
    @SerializedName("Result")
    @Expose
    private ArrayList<Result> result = null;

    public ArrayList<FillSaveSearchResponse.Result> getResult() {
        return result;
    }

    public void setResult(ArrayList<FillSaveSearchResponse.Result> result) {
        this.result = result;
    }

    /**
     * An inner (non-static) class, so each instance holds a hidden reference to an enclosing
     * FillSaveSearchResponse, and Java-serializing a Result also writes that enclosing object.
     * Every field is a String, so numbers, flags and dates reach callers unparsed and any
     * conversion is the caller's job.
     */
    public class Result implements Serializable
    {
        /**
         * Versions this class's serialized form separately from the outer class; the same rule
         * about changing it applies.
         */
        private static final long serialVersionUID = -8945083544546413182L;

        @SerializedName("SEARCH_ID")
        @Expose
        private String sEARCHID;
        @SerializedName("SEARCH_NAME")
        @Expose
        private String sEARCHNAME;
        @SerializedName("LOGINNAME")
        @Expose
        private String lOGINNAME;
        /**
         * The JSON key here is S_CODE while the field and its accessors use SHPLIST, so getSHPLIST
         * returns whatever the server sends under S_CODE; renaming either side breaks the mapping.
         */
        @SerializedName("S_CODE")
        @Expose
        private String sHPLIST;
        /**
         * Each list key is paired with a _NAME key, and the two are kept in separate strings;
         * nothing here ties an entry in one to an entry in the other.
         */
        @SerializedName("CARAT_LIST")
        @Expose
        private String cARATLIST;
        @SerializedName("CARATLIST_NAME")
        @Expose
        private String cARATLISTNAME;
        /**
         * The lower and upper carat bounds arrive as text, so comparing them needs parsing first,
         * and an empty or null value passes through untouched.
         */
        @SerializedName("FCARAT")
        @Expose
        private String fCARAT;
        @SerializedName("TCARAT")
        @Expose
        private String tCARAT;
        /**
         * Bound to the JSON key GQ_NAME, not CLARITYLIST, so getCLARITYLIST returns the GQ_NAME
         * value.
         */
        @SerializedName("GQ_NAME")
        @Expose
        private String cLARITYLIST;
        @SerializedName("CLARITYLIST_NAME")
        @Expose
        private String cLARITYLISTNAME;
        @SerializedName("COLORLIST")
        @Expose
        private String cOLORLIST;
        /**
         * Bound to the JSON key GC_NAME, so getCOLORLISTNAME returns the GC_NAME value, not a key
         * spelled after the field.
         */
        @SerializedName("GC_NAME")
        @Expose
        private String cOLORLISTNAME;
        /**
         * Kept as a string, so whatever text the server sends is stored as-is and any true/false
         * reading is left to the caller.
         */
        @SerializedName("ISFANCY")
        @Expose
        private String iSFANCY;
        @SerializedName("FANCY_COLOR")
        @Expose
        private String fANCYCOLOR;
        @SerializedName("FANCY_INTENSITY")
        @Expose
        private String fANCYINTENSITY;
        @SerializedName("FANCY_OVERTONE")
        @Expose
        private String fANCYOVERTONE;
        @SerializedName("CUTLIST")
        @Expose
        private String cUTLIST;
        @SerializedName("CUTLIST_NAME")
        @Expose
        private String cUTLISTNAME;
        @SerializedName("POLISHLIST")
        @Expose
        private String pOLISHLIST;
        @SerializedName("POLISHLIST_NAME")
        @Expose
        private String pOLISHLISTNAME;
        @SerializedName("SYMMLIST")
        @Expose
        private String sYMMLIST;
        @SerializedName("SYMMLIST_NAME")
        @Expose
        private String sYMMLISTNAME;
        @SerializedName("FLOLIST")
        @Expose
        private String fLOLIST;
        @SerializedName("FLOLIST_NAME")
        @Expose
        private String fLOLISTNAME;
        @SerializedName("CERTLIST")
        @Expose
        private String cERTLIST;
        @SerializedName("CERTLIST_NAME")
        @Expose
        private String cERTLISTNAME;
        @SerializedName("LUSTLIST")
        @Expose
        private String lUSTLIST;
        @SerializedName("LUSTLIST_NAME")
        @Expose
        private String lUSTLISTNAME;
        @SerializedName("SHADELIST")
        @Expose
        private String sHADELIST;
        @SerializedName("SHADELIST_NAME")
        @Expose
        private String sHADELISTNAME;
        @SerializedName("HALIST")
        @Expose
        private String hALIST;
        @SerializedName("HALIST_NAME")
        @Expose
        private String hALISTNAME;
        /**
         * Both price bounds stay as strings, so "100" and "100.00" are stored as they arrive and
         * no numeric check runs on them.
         */
        @SerializedName("FROMPRICE")
        @Expose
        private String fROMPRICE;
        @SerializedName("TOPRICE")
        @Expose
        private String tOPRICE;
        /**
         * Each of these lists is one string; any splitting into separate stone ids or certificate
         * numbers has to happen outside this class.
         */
        @SerializedName("STONEID_LIST")
        @Expose
        private String sTONEIDLIST;
        @SerializedName("CERTIFICATNOL_LIST")
        @Expose
        private String cERTIFICATNOLLIST;
        /**
         * Stored exactly as sent; no date parsing or time zone handling happens here.
         */
        @SerializedName("CREATED_DATE")
        @Expose
        private String cREATEDDATE;
        @SerializedName("UPDATED_DATE")
        @Expose
        private String uPDATEDDATE;

        public String getSEARCHID() {
            return sEARCHID;
        }

        /**
         * Setters store the given reference with no checks, so null or empty values are accepted.
         */
        public void setSEARCHID(String sEARCHID) {
            this.sEARCHID = sEARCHID;
        }

        public String getSEARCHNAME() {
            return sEARCHNAME;
        }

        public void setSEARCHNAME(String sEARCHNAME) {
            this.sEARCHNAME = sEARCHNAME;
        }

        public String getLOGINNAME() {
            return lOGINNAME;
        }

        public void setLOGINNAME(String lOGINNAME) {
            this.lOGINNAME = lOGINNAME;
        }

        /**
         * Returns the value mapped from the S_CODE key.
         */
        public String getSHPLIST() {
            return sHPLIST;
        }

        public void setSHPLIST(String sHPLIST) {
            this.sHPLIST = sHPLIST;
        }

        public String getCARATLIST() {
            return cARATLIST;
        }

        public void setCARATLIST(String cARATLIST) {
            this.cARATLIST = cARATLIST;
        }

        public String getCARATLISTNAME() {
            return cARATLISTNAME;
        }

        public void setCARATLISTNAME(String cARATLISTNAME) {
            this.cARATLISTNAME = cARATLISTNAME;
        }

        public String getFCARAT() {
            return fCARAT;
        }

        public void setFCARAT(String fCARAT) {
            this.fCARAT = fCARAT;
        }

        public String getTCARAT() {
            return tCARAT;
        }

        public void setTCARAT(String tCARAT) {
            this.tCARAT = tCARAT;
        }

        /**
         * Returns the value mapped from the GQ_NAME key.
         */
        public String getCLARITYLIST() {
            return cLARITYLIST;
        }

        public void setCLARITYLIST(String cLARITYLIST) {
            this.cLARITYLIST = cLARITYLIST;
        }

        public String getCLARITYLISTNAME() {
            return cLARITYLISTNAME;
        }

        public void setCLARITYLISTNAME(String cLARITYLISTNAME) {
            this.cLARITYLISTNAME = cLARITYLISTNAME;
        }

        public String getCOLORLIST() {
            return cOLORLIST;
        }

        public void setCOLORLIST(String cOLORLIST) {
            this.cOLORLIST = cOLORLIST;
        }

        /**
         * Returns the value mapped from the GC_NAME key.
         */
        public String getCOLORLISTNAME() {
            return cOLORLISTNAME;
        }

        public void setCOLORLISTNAME(String cOLORLISTNAME) {
            this.cOLORLISTNAME = cOLORLISTNAME;
        }

        public String getISFANCY() {
            return iSFANCY;
        }

        public void setISFANCY(String iSFANCY) {
            this.iSFANCY = iSFANCY;
        }

        public String getFANCYCOLOR() {
            return fANCYCOLOR;
        }

        public void setFANCYCOLOR(String fANCYCOLOR) {
            this.fANCYCOLOR = fANCYCOLOR;
        }

        public String getFANCYINTENSITY() {
            return fANCYINTENSITY;
        }

        public void setFANCYINTENSITY(String fANCYINTENSITY) {
            this.fANCYINTENSITY = fANCYINTENSITY;
        }

        public String getFANCYOVERTONE() {
            return fANCYOVERTONE;
        }

        public void setFANCYOVERTONE(String fANCYOVERTONE) {
            this.fANCYOVERTONE = fANCYOVERTONE;
        }

        public String getCUTLIST() {
            return cUTLIST;
        }

        public void setCUTLIST(String cUTLIST) {
            this.cUTLIST = cUTLIST;
        }

        public String getCUTLISTNAME() {
            return cUTLISTNAME;
        }

        public void setCUTLISTNAME(String cUTLISTNAME) {
            this.cUTLISTNAME = cUTLISTNAME;
        }

        public String getPOLISHLIST() {
            return pOLISHLIST;
        }

        public void setPOLISHLIST(String pOLISHLIST) {
            this.pOLISHLIST = pOLISHLIST;
        }

        public String getPOLISHLISTNAME() {
            return pOLISHLISTNAME;
        }

        public void setPOLISHLISTNAME(String pOLISHLISTNAME) {
            this.pOLISHLISTNAME = pOLISHLISTNAME;
        }

        public String getSYMMLIST() {
            return sYMMLIST;
        }

        public void setSYMMLIST(String sYMMLIST) {
            this.sYMMLIST = sYMMLIST;
        }

        public String getSYMMLISTNAME() {
            return sYMMLISTNAME;
        }

        public void setSYMMLISTNAME(String sYMMLISTNAME) {
            this.sYMMLISTNAME = sYMMLISTNAME;
        }

        public String getFLOLIST() {
            return fLOLIST;
        }

        public void setFLOLIST(String fLOLIST) {
            this.fLOLIST = fLOLIST;
        }

        public String getFLOLISTNAME() {
            return fLOLISTNAME;
        }

        public void setFLOLISTNAME(String fLOLISTNAME) {
            this.fLOLISTNAME = fLOLISTNAME;
        }

        public String getCERTLIST() {
            return cERTLIST;
        }

        public void setCERTLIST(String cERTLIST) {
            this.cERTLIST = cERTLIST;
        }

        public String getCERTLISTNAME() {
            return cERTLISTNAME;
        }

        public void setCERTLISTNAME(String cERTLISTNAME) {
            this.cERTLISTNAME = cERTLISTNAME;
        }

        public String getLUSTLIST() {
            return lUSTLIST;
        }

        public void setLUSTLIST(String lUSTLIST) {
            this.lUSTLIST = lUSTLIST;
        }

        public String getLUSTLISTNAME() {
            return lUSTLISTNAME;
        }

        public void setLUSTLISTNAME(String lUSTLISTNAME) {
            this.lUSTLISTNAME = lUSTLISTNAME;
        }

        public String getSHADELIST() {
            return sHADELIST;
        }

        public void setSHADELIST(String sHADELIST) {
            this.sHADELIST = sHADELIST;
        }

        public String getSHADELISTNAME() {
            return sHADELISTNAME;
        }

        public void setSHADELISTNAME(String sHADELISTNAME) {
            this.sHADELISTNAME = sHADELISTNAME;
        }

        public String getHALIST() {
            return hALIST;
        }

        public void setHALIST(String hALIST) {
            this.hALIST = hALIST;
        }

        public String getHALISTNAME() {
            return hALISTNAME;
        }

        public void setHALISTNAME(String hALISTNAME) {
            this.hALISTNAME = hALISTNAME;
        }

        public String getFROMPRICE() {
            return fROMPRICE;
        }

        public void setFROMPRICE(String fROMPRICE) {
            this.fROMPRICE = fROMPRICE;
        }

        public String getTOPRICE() {
            return tOPRICE;
        }

        public void setTOPRICE(String tOPRICE) {
            this.tOPRICE = tOPRICE;
        }

        public String getSTONEIDLIST() {
            return sTONEIDLIST;
        }

        public void setSTONEIDLIST(String sTONEIDLIST) {
            this.sTONEIDLIST = sTONEIDLIST;
        }

        public String getCERTIFICATNOLLIST() {
            return cERTIFICATNOLLIST;
        }

        public void setCERTIFICATNOLLIST(String cERTIFICATNOLLIST) {
            this.cERTIFICATNOLLIST = cERTIFICATNOLLIST;
        }

        public String getCREATEDDATE() {
            return cREATEDDATE;
        }

        public void setCREATEDDATE(String cREATEDDATE) {
            this.cREATEDDATE = cREATEDDATE;
        }

        public String getUPDATEDDATE() {
            return uPDATEDDATE;
        }

        public void setUPDATEDDATE(String uPDATEDDATE) {
            this.uPDATEDDATE = uPDATEDDATE;
        }

    }
}
