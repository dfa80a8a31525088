/*
 * Holds the parsed reply of a JSON call: a success string plus a list of saved search records.
 * Each record is a flat set of string fields that Gson fills through the @SerializedName keys.
 * Data flows one way: Gson writes the JSON keys into the private fields, and the rest of the
 * program reads them back through plain getters. Only two fields of each record, the selection
 * flag and the selection count, have no JSON key; they start as false and zero and change only
 * through their setters. Both classes implement Serializable, so a parsed reply can be handed on
 * as one object wherever Java serialization is used.
 */
package pellavan.in.Jewelstar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Outer envelope with only two mapped JSON keys, "Success" and "Result"; by default Gson skips any
 * other top-level keys in the reply.
 */
public class DataListParamFillSaveSearch implements Serializable
{

    /**
     * Kept as a String rather than a boolean, so the text is stored exactly as sent, and any
     * comparison against a success value is left to the caller.
     */
    @SerializedName("Success")
    @Expose
    private String success;
    @SerializedName("Result")

    @Expose
    private ArrayList<Result> result = null;
    /**
     * A fixed serialVersionUID keeps previously serialized objects readable across rebuilds while
     * the field set stays compatible; change it only when fields change incompatibly.
     */
    private final static long serialVersionUID = -2588289570702632087L;

    /**
     * Returns the "Success" text as parsed, or null if the key was missing.
     */
    public String getSuccess() {
        return success;
    }

    /**
     * Gson fills the field directly by reflection and does not call this setter; it is only for
     * code that builds or edits a reply by hand.
     */
    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Returns the same list object held here, not a copy, so adding or removing records through it
     * changes this reply.
     */
    public ArrayList<Result> getResult() {
        return result;
    }

    /**
     * Stores the caller's list reference as is; later changes to that list show up here, and
     * passing null clears the result.
     */
    public void setResult(ArrayList<Result> result) {
        this.result = result;
    }

    /**
     * A non-static inner class, so each Result holds a reference to an enclosing
     * DataListParamFillSaveSearch, and Java serialization of a Result writes that enclosing object
     * along with it.
     */
    public  class Result implements Serializable {

        /**
         * The record type has its own serialVersionUID, independent of the envelope's, so each
         * must be changed separately when its own fields change.
         */
        private final static long serialVersionUID = -3089553650666761218L;

        /**
         * Kept as text even if the server sends a number; Gson turns a JSON number into its string
         * form for a String field, so "ID": 12 is read back as "12".
         */
        @SerializedName("ID")
        @Expose
        private String iD;
        /**
         * The JSON key is SEARCH_NAME while the field and its accessors use nAME; match server
         * data against the key, not the accessor name.
         */
        @SerializedName("SEARCH_NAME")
        @Expose
        private String nAME;
        @SerializedName("S_CODE")
        @Expose
        private String sCode;
        @SerializedName("TCARAT")
        @Expose
        private String tCarat;
        @SerializedName("FCARAT")
        @Expose
        private String fCarat;
        /**
         * Each _Disp key has its own field beside the raw one; the two are filled separately from
         * the JSON, and nothing in this class keeps them in step.
         */
        @SerializedName("Size_Mast")
        @Expose
        private String sizeMast;
        @SerializedName("SIZE_MAST_Disp")
        @Expose
        private String sIZEMASTDisp;
        @SerializedName("CertList")
        @Expose
        private String certList;
        @SerializedName("CertList_Disp")
        @Expose
        private String certListDisp;
        @SerializedName("StoneList")
        @Expose
        private String stoneList;
        @SerializedName("ColorList")
        @Expose
        private String colorList;
        @SerializedName("ColorList_Disp")
        @Expose
        private String colorListDisp;
        /**
         * Filled from the GC_NAME key even though the field is named clarityList, so
         * getClarityList returns whatever the server sends under GC_NAME.
         */
        @SerializedName("GC_NAME")
        @Expose
        private String clarityList;
        @SerializedName("ClarityList_Disp")
        @Expose
        private String clarityListDisp;
        /**
         * Same mismatch as above: the GQ_NAME key fills cutList, which getCutList returns.
         */
        @SerializedName("GQ_NAME")
        @Expose
        private String cutList;
        @SerializedName("CutList_Disp")
        @Expose
        private String cutListDisp;
        @SerializedName("PolList")
        @Expose
        private String polList;
        @SerializedName("PolList_Disp")
        @Expose
        private String polListDisp;
        @SerializedName("SymList")
        @Expose
        private String symList;
        @SerializedName("SymList_Disp")
        @Expose
        private String symListDisp;
        @SerializedName("FlouList")
        @Expose
        private String flouList;
        @SerializedName("FlouList_Disp")
        @Expose
        private String flouListDisp;
        /**
         * The F and T pairs from here down are plain strings; nothing here checks that either one
         * is present or relates the two values of a pair, so parsing and range handling fall to
         * the code that reads them.
         */
        @SerializedName("FPricePerCarat")
        @Expose
        private String fPricePerCarat;
        @SerializedName("TPricePerCarat")
        @Expose
        private String tPricePerCarat;
        @SerializedName("FAmount")
        @Expose
        private String fAmount;
        @SerializedName("TAmount")
        @Expose
        private String tAmount;
        @SerializedName("FDisc")
        @Expose
        private String fDisc;
        @SerializedName("TDisc")
        @Expose
        private String tDisc;
        @SerializedName("FlouColList")
        @Expose
        private String flouColList;
        @SerializedName("EyeList")
        @Expose
        private String eyeList;
        @SerializedName("EyeList_Disp")
        @Expose
        private String eyeListDisp;
        @SerializedName("CertNoList")
        @Expose
        private String certNoList;
        @SerializedName("FDiameter")
        @Expose
        private String fDiameter;
        @SerializedName("TDiameter")
        @Expose
        private String tDiameter;
        @SerializedName("FTotDepth")
        @Expose
        private String fTotDepth;
        @SerializedName("TTotDepth")
        @Expose
        private String tTotDepth;
        @SerializedName("FTable1")
        @Expose
        private String fTable1;
        @SerializedName("TTable1")
        @Expose
        private String tTable1;
        @SerializedName("FStarLength")
        @Expose
        private String fStarLength;
        @SerializedName("TStarLength")
        @Expose
        private String tStarLength;
        @SerializedName("FCAngle")
        @Expose
        private String fCAngle;
        @SerializedName("TCAngle")
        @Expose
        private String tCAngle;
        @SerializedName("FCHeight")
        @Expose
        private String fCHeight;
        @SerializedName("TCHeight")
        @Expose
        private String tCHeight;
        @SerializedName("FPAngle")
        @Expose
        private String fPAngle;
        @SerializedName("TPAngle")
        @Expose
        private String tPAngle;
        @SerializedName("FPHeight")
        @Expose
        private String fPHeight;
        @SerializedName("TPHeight")
        @Expose
        private String tPHeight;
        @SerializedName("FGirdle")
        @Expose
        private String fGirdle;
        @SerializedName("TGirdle")
        @Expose
        private String tGirdle;

        /**
         * HAList and LusterList follow the same raw-plus-_Disp pairing as the earlier list fields,
         * each half filled from its own key.
         */
        @SerializedName("HAList")
        @Expose
        private String hAList;
        @SerializedName("HAList_Disp")
        @Expose
        private String hAListDisp;

        @SerializedName("LusterList")
        @Expose
        private String lusterList;
        @SerializedName("LusterList_Disp")
        @Expose
        private String lusterListDisp;
        @SerializedName("UserID")
        @Expose
        private String userID;
        /**
         * IS3EX, IS3VG and ISBGM are stored as strings, not booleans, each with a separate _Disp
         * text, so any test against them has to compare text.
         */
        @SerializedName("IS3EX")
        @Expose
        private String iS3EX;
        @SerializedName("IS3EX_Disp")
        @Expose
        private String iS3EXDisp;
        @SerializedName("IS3VG")
        @Expose
        private String iS3VG;
        @SerializedName("IS3VG_Disp")
        @Expose
        private String iS3VGDisp;
        @SerializedName("ISBGM")
        @Expose
        private String iSBGM;
        @SerializedName("ISBGM_Disp")
        @Expose
        private String iSBGMDisp;
        /**
         * EDATE is stored as raw text with no date parsing, and EDATE_Disp is a separate field;
         * nothing here converts one into the other.
         */
        @SerializedName("EDATE")
        @Expose
        private String eDATE;
        @SerializedName("EDATE_Disp")
        @Expose
        private String eDATEDisp;
        /**
         * Fancycolor, IntenSity and Overtone have no _Disp counterparts in this class, so only the
         * raw value is available for them.
         */
        @SerializedName("Fancycolor")
        @Expose
        private String fancycolor;
        @SerializedName("IntenSity")
        @Expose
        private String intenSity;
        @SerializedName("Overtone")
        @Expose
        private String overtone;

        private int selection_count = 0;
        /**
         * Read and written only through getSelection and setSelection; the field name as written
         * is the key Gson would use if it maps unannotated fields.
         */
        private boolean is_selcted = false;

        /**
         * Returns the ID text, or null if the record lacked that key.
         */
        public String getID() {
            return iD;
        }

        public void setID(String iD) {
            this.iD = iD;
        }

        /**
         * Returns the value sent under SEARCH_NAME; the JSON has no NAME key behind this accessor.
         */
        public String getNAME() {
            return nAME;
        }

        public void setNAME(String nAME) {
            this.nAME = nAME;
        }

        public String getSCode() {
            return sCode;
        }

        public void setSCode(String sCode) {
            this.sCode = sCode;
        }

        /**
         * The carat accessors come F first while the fields are declared T first; the order has no
         * effect, since Gson maps by key only.
         */
        public String getFCarat() {
            return fCarat;
        }

        public void setFCarat(String fCarat) {
            this.fCarat = fCarat;
        }

        public String getTCarat() {
            return tCarat;
        }

        public void setTCarat(String tCarat) {
            this.tCarat = tCarat;
        }

        public String getSizeMast() {
            return sizeMast;
        }

        public void setSizeMast(String sizeMast) {
            this.sizeMast = sizeMast;
        }

        public String getSIZEMASTDisp() {
            return sIZEMASTDisp;
        }

        public void setSIZEMASTDisp(String sIZEMASTDisp) {
            this.sIZEMASTDisp = sIZEMASTDisp;
        }

        public String getCertList() {
            return certList;
        }

        public void setCertList(String certList) {
            this.certList = certList;
        }

        public String getCertListDisp() {
            return certListDisp;
        }

        public void setCertListDisp(String certListDisp) {
            this.certListDisp = certListDisp;
        }

        public String getCertNoList() {
            return certNoList;
        }

        public void setCertNoList(String certNoList) {
            this.certNoList = certNoList;
        }

        public String getStoneList() {
            return stoneList;
        }

        public void setStoneList(String stoneList) {
            this.stoneList = stoneList;
        }

        public String getColorList() {
            return colorList;
        }

        public void setColorList(String colorList) {
            this.colorList = colorList;
        }

        public String getColorListDisp() {
            return colorListDisp;
        }

        public void setColorListDisp(String colorListDisp) {
            this.colorListDisp = colorListDisp;
        }

        /**
         * Returns the value sent under GC_NAME.
         */
        public String getClarityList() {
            return clarityList;
        }

        public void setClarityList(String clarityList) {
            this.clarityList = clarityList;
        }

        public String getClarityListDisp() {
            return clarityListDisp;
        }

        public void setClarityListDisp(String clarityListDisp) {
            this.clarityListDisp = clarityListDisp;
        }

        /**
         * Returns the value sent under GQ_NAME.
         */
        public String getCutList() {
            return cutList;
        }

        public void setCutList(String cutList) {
            this.cutList = cutList;
        }

        public String getCutListDisp() {
            return cutListDisp;
        }

        public void setCutListDisp(String cutListDisp) {
            this.cutListDisp = cutListDisp;
        }

        public String getPolList() {
            return polList;
        }

        public void setPolList(String polList) {
            this.polList = polList;
        }

        public String getPolListDisp() {
            return polListDisp;
        }

        public void setPolListDisp(String polListDisp) {
            this.polListDisp = polListDisp;
        }

        public String getSymList() {
            return symList;
        }

        public void setSymList(String symList) {
            this.symList = symList;
        }

        public String getSymListDisp() {
            return symListDisp;
        }

        public void setSymListDisp(String symListDisp) {
            this.symListDisp = symListDisp;
        }

        public String getFlouList() {
            return flouList;
        }

        public void setFlouList(String flouList) {
            this.flouList = flouList;
        }

        public String getFlouListDisp() {
            return flouListDisp;
        }

        public void setFlouListDisp(String flouListDisp) {
            this.flouListDisp = flouListDisp;
        }

        public String getFPricePerCarat() {
            return fPricePerCarat;
        }

        public void setFPricePerCarat(String fPricePerCarat) {
            this.fPricePerCarat = fPricePerCarat;
        }

        public String getTPricePerCarat() {
            return tPricePerCarat;
        }

        public void setTPricePerCarat(String tPricePerCarat) {
            this.tPricePerCarat = tPricePerCarat;
        }

        public String getFAmount() {
            return fAmount;
        }

        public void setFAmount(String fAmount) {
            this.fAmount = fAmount;
        }

        public String getTAmount() {
            return tAmount;
        }

        public void setTAmount(String tAmount) {
            this.tAmount = tAmount;
        }

        public String getFDisc() {
            return fDisc;
        }

        public void setFDisc(String fDisc) {
            this.fDisc = fDisc;
        }

        public String getTDisc() {
            return tDisc;
        }

        public void setTDisc(String tDisc) {
            this.tDisc = tDisc;
        }

        public String getFlouColList() {
            return flouColList;
        }

        public void setFlouColList(String flouColList) {
            this.flouColList = flouColList;
        }

        public String getEyeList() {
            return eyeList;
        }

        public void setEyeList(String eyeList) {
            this.eyeList = eyeList;
        }

        public String getEyeListDisp() {
            return eyeListDisp;
        }

        public void setEyeListDisp(String eyeListDisp) {
            this.eyeListDisp = eyeListDisp;
        }

        public String getFDiameter() {
            return fDiameter;
        }

        public void setFDiameter(String fDiameter) {
            this.fDiameter = fDiameter;
        }

        public String getTDiameter() {
            return tDiameter;
        }

        public void setTDiameter(String tDiameter) {
            this.tDiameter = tDiameter;
        }

        public String getFTotDepth() {
            return fTotDepth;
        }

        public void setFTotDepth(String fTotDepth) {
            this.fTotDepth = fTotDepth;
        }

        public String getTTotDepth() {
            return tTotDepth;
        }

        public void setTTotDepth(String tTotDepth) {
            this.tTotDepth = tTotDepth;
        }

        public String getFTable1() {
            return fTable1;
        }

        public void setFTable1(String fTable1) {
            this.fTable1 = fTable1;
        }

        public String getTTable1() {
            return tTable1;
        }

        public void setTTable1(String tTable1) {
            this.tTable1 = tTable1;
        }

        public String getFStarLength() {
            return fStarLength;
        }

        public void setFStarLength(String fStarLength) {
            this.fStarLength = fStarLength;
        }

        public String getTStarLength() {
            return tStarLength;
        }

        public void setTStarLength(String tStarLength) {
            this.tStarLength = tStarLength;
        }

        public String getFCAngle() {
            return fCAngle;
        }

        public void setFCAngle(String fCAngle) {
            this.fCAngle = fCAngle;
        }

        public String getTCAngle() {
            return tCAngle;
        }

        public void setTCAngle(String tCAngle) {
            this.tCAngle = tCAngle;
        }

        public String getFCHeight() {
            return fCHeight;
        }

        public void setFCHeight(String fCHeight) {
            this.fCHeight = fCHeight;
        }

        public String getTCHeight() {
            return tCHeight;
        }

        public void setTCHeight(String tCHeight) {
            this.tCHeight = tCHeight;
        }

        public String getFPAngle() {
            return fPAngle;
        }

        public void setFPAngle(String fPAngle) {
            this.fPAngle = fPAngle;
        }

        public String getTPAngle() {
            return tPAngle;
        }

        public void setTPAngle(String tPAngle) {
            this.tPAngle = tPAngle;
        }

        public String getFPHeight() {
            return fPHeight;
        }

        public void setFPHeight(String fPHeight) {
            this.fPHeight = fPHeight;
        }

        public String getTPHeight() {
            return tPHeight;
        }

        public void setTPHeight(String tPHeight) {
            this.tPHeight = tPHeight;
        }

        public String getFGirdle() {
            return fGirdle;
        }

        public void setFGirdle(String fGirdle) {
            this.fGirdle = fGirdle;
        }

        public String getTGirdle() {
            return tGirdle;
        }

        public void setTGirdle(String tGirdle) {
            this.tGirdle = tGirdle;
        }

        public String getHAList() {
            return hAList;
        }

        public void setHAList(String hAList) {
            this.hAList = hAList;
        }

        public String getHAListDisp() {
            return hAListDisp;
        }

        public void setHAListDisp(String hAListDisp) {
            this.hAListDisp = hAListDisp;
        }

        public String getLusterList() {
            return lusterList;
        }

        public void setLusterList(String lusterList) {
            this.lusterList = lusterList;
        }

        public String getLusterListDisp() {
            return lusterListDisp;
        }

        public void setLusterListDisp(String lusterListDisp) {
            this.lusterListDisp = lusterListDisp;
        }

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public String getIS3EX() {
            return iS3EX;
        }

        public void setIS3EX(String iS3EX) {
            this.iS3EX = iS3EX;
        }

        public String getIS3EXDisp() {
            return iS3EXDisp;
        }

        public void setIS3EXDisp(String iS3EXDisp) {
            this.iS3EXDisp = iS3EXDisp;
        }

        public String getIS3VG() {
            return iS3VG;
        }

        public void setIS3VG(String iS3VG) {
            this.iS3VG = iS3VG;
        }

        public String getIS3VGDisp() {
            return iS3VGDisp;
        }

        public void setIS3VGDisp(String iS3VGDisp) {
            this.iS3VGDisp = iS3VGDisp;
        }

        public String getISBGM() {
            return iSBGM;
        }

        public void setISBGM(String iSBGM) {
            this.iSBGM = iSBGM;
        }

        public String getISBGMDisp() {
            return iSBGMDisp;
        }

        public void setISBGMDisp(String iSBGMDisp) {
            this.iSBGMDisp = iSBGMDisp;
        }

        public String getEDATE() {
            return eDATE;
        }

        public void setEDATE(String eDATE) {
            this.eDATE = eDATE;
        }

        public String getEDATEDisp() {
            return eDATEDisp;
        }

        public void setEDATEDisp(String eDATEDisp) {
            this.eDATEDisp = eDATEDisp;
        }

        public String getFancycolor() {
            return fancycolor;
        }

        public void setFancycolor(String fancycolor) {
            this.fancycolor = fancycolor;
        }

        public String getIntenSity() {
            return intenSity;
        }

        public void setIntenSity(String intenSity) {
            this.intenSity = intenSity;
        }

        public String getOvertone() {
            return overtone;
        }

        public void setOvertone(String overtone) {
            this.overtone = overtone;
        }


        /**
         * A boolean getter named getSelection rather than isSelection, which matters to any tool
         * that finds properties by naming pattern; within this class, only setSelection changes
         * the value it reports.
         */
        public boolean getSelection() {
            return is_selcted;
        }

        public void setSelection(boolean is_selcted) {
            this.is_selcted = is_selcted;
        }


        /**
         * Returns the stored count unchanged; the class never increments it, so any counting is
         * done by callers through setSelectionCount.
         */
        public int getSelectionCount() {
            return selection_count;
        }

        /**
         * Accepts any int, including negative values, with no link to the selection flag; keeping
         * the count and the flag consistent is up to the caller.
         */
        public void setSelectionCount(int selection_count) {
            this.selection_count = selection_count;
        }

    }

}
