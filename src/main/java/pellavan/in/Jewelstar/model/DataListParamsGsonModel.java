/*
 * Holds one parsed search response: a success value and a list of Result rows, each row a flat set
 * of String values whose JSON keys are given by @SerializedName. Gson reads the keys from those
 * annotations, so a field's Java name may differ from the key it is filled from. Each Result also
 * carries state that no annotation names: a selection flag and count, and the pERCARATRATE value,
 * all read and written through plain accessors. Both classes implement Serializable, so a whole
 * response, rows included, can be written out and read back as one object graph.
 */
package pellavan.in.Jewelstar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Pojo class for filling data when search to show list of data.
 *
 */
public class DataListParamsGsonModel implements Serializable {
    /**
     * Fixed stream version for Java serialization; changing it makes instances serialized before
     * the change fail to read back with an InvalidClassException.
     */
    private static final long serialVersionUID = 9132736635944510780L;

    /**
     * Kept as the raw text of the Success key: Gson turns a JSON number or boolean there into its
     * string form, and a missing key or a JSON null leaves the field null, so callers compare it
     * as text and check for null first.
     */
    @SerializedName("Success")
    @Expose
    private String success;
    /**
     * Starts null and stays null when the response has no Result key or sends null there, while an
     * empty JSON array yields an empty list; code walking the rows must cope with both.
     */
    @SerializedName("Result")
    @Expose
    private ArrayList<Result> result = null;

    /**
     * @return The success
     */
    public String getSuccess() {

        return success;
    }

    /**
     * @param success The SUCCESS
     */
    public void setSuccess(String success) {

        this.success = success;
    }


    /**
     * @return The result
     */
    public ArrayList<Result> getResult() {
        // Returns the stored list itself, not a copy, so adding, removing or reordering rows
        // through it changes this response.
        return result;
    }

    /**
     * @param result The result
     */
    public void setResult(ArrayList<Result> result) {
        // Keeps the caller's list reference as is, so later changes to that list show up here;
        // null is accepted and makes getResult return null.
        this.result = result;
    }


    /**
     * Result is a non-static inner class, so each row keeps a hidden reference to an enclosing
     * DataListParamsGsonModel; Java serialization writes that reference with the row, which works
     * because the outer class is Serializable too. Every mapped value is a String holding whatever
     * text the JSON gave, so any arithmetic or comparison on a value means parsing it first and
     * handling null or text that does not parse.
     */
    public class Result implements Serializable {
        /**
         * Stream version of the row class on its own; changing it breaks reading rows serialized
         * earlier, just as changing the outer value does.
         */
        private static final long serialVersionUID = -7168938850672309650L;

        @SerializedName("ROWNO")
        @Expose
        private String rOWNO;
        @SerializedName("CARAT")
        @Expose
        private String cARAT;
        /**
         * Filled from the STONEID key although the field and its accessors are named pID, so the
         * STONEID value is read through getPID.
         */
        @SerializedName("STONEID")
        @Expose
        private String pID;
        @SerializedName("ISPHOTO")
        @Expose
        private String iSPHOTO;
        @SerializedName("ISMOVIE")
        @Expose
        private String iSMOVIE;
        /**
         * BRN_NAME fills bRNNAME; its accessors sit near the end of the class, after getAMOUNT.
         */
        @SerializedName("BRN_NAME")
        @Expose
        private String bRNNAME;
        @SerializedName("CR_NAME")
        @Expose
        private String cRNAME;
        /**
         * S_NAME fills sFULLNAME, read through getSFULLNAME.
         */
        @SerializedName("S_NAME")
        @Expose
        private String sFULLNAME;
        @SerializedName("Q_CODE")
        @Expose
        private String qCODE;
        /**
         * Several keys from here on carry a G prefix that the field lacks: GQ_NAME fills qNAME,
         * GC_NAME cNAME, GCT_NAME cTNAME, GPO_NAME pLNAME, GSY_NAME sYNAME and GFL_NAME fLNAME,
         * while Q_CODE and C_CODE match their fields.
         */
        @SerializedName("GQ_NAME")
        @Expose
        private String qNAME;
        @SerializedName("C_CODE")
        @Expose
        private String cCODE;
        @SerializedName("GC_NAME")
        @Expose
        private String cNAME;
        @SerializedName("GCT_NAME")
        @Expose
        private String cTNAME;
        @SerializedName("GPO_NAME")
        @Expose
        private String pLNAME;
        @SerializedName("GSY_NAME")
        @Expose
        private String sYNAME;
        @SerializedName("GFL_NAME")
        @Expose
        private String fLNAME;
        /**
         * TOTDEPTH fills dEPTH and TABLE1 fills tABLEPER, read through getDEPTH and getTABLEPER.
         */
        @SerializedName("TOTDEPTH")
        @Expose
        private String dEPTH;
        @SerializedName("TABLE1")
        @Expose
        private String tABLEPER;
        @SerializedName("RATIO")
        @Expose
        private String rATIO;
        @SerializedName("KEYTOSYMBOL")
        @Expose
        private String kEYTOSYMBOL;
        @SerializedName("MEASUREMENT")
        @Expose
        private String mEASUREMENT;
        @SerializedName("CANGLE")
        @Expose
        private String cANGLE;
        /**
         * ISNOBGM fills a field named bgm, reached through getBgm and setBgm.
         */
        @SerializedName("ISNOBGM")
        @Expose
        private String bgm;

        @SerializedName("PANGLE")
        @Expose
        private String pANGLE;
        @SerializedName("PHEIGHT")
        @Expose
        private String pHEIGHT;
        @SerializedName("GIRDLEDESC")
        @Expose
        private String gIRDLEDESC;
        @SerializedName("GIRDLE")
        @Expose
        private String gIRDLE;
        @SerializedName("LRHALF")
        @Expose
        private String lRHALF;
        @SerializedName("STRLN")
        @Expose
        private String sTRLN;
        @SerializedName("CU_NAME")
        @Expose
        private String cUNAME;
        @SerializedName("CERTNO")
        @Expose
        private String cERTNO;
        @SerializedName("S_CODE")
        @Expose
        private String sCODE;
        @SerializedName("INSCRIPTION")
        @Expose
        private String iNSCRIPTION;
        @SerializedName("BSHD_NAME")
        @Expose
        private String bSHDNAME;
        @SerializedName("LU_NAME")
        @Expose
        private String lUNAME;
        @SerializedName("TINC_NAME")
        @Expose
        private String tINCNAME;
        @SerializedName("SINC_NAME")
        @Expose
        private String sINCNAME;
        @SerializedName("TBINC_NAME")
        @Expose
        private String tBINCNAME;
        @SerializedName("SBINC_NAME")
        @Expose
        private String sBINCNAME;
        @SerializedName("TOINC_NAME")
        @Expose
        private String tOINCNAME;
        @SerializedName("SOINC_NAME")
        @Expose
        private String sOINCNAME;
        @SerializedName("EF_NAME")
        @Expose
        private String eFNAME;
        @SerializedName("COMMENT")
        @Expose
        private String cOMMENT;
        @SerializedName("PAINTING")
        @Expose
        private String pAINTING;
        @SerializedName("PROPORTION")
        @Expose
        private String pROPORTION;
        /**
         * PairNo fills PairName, reached through getPairName and setPairName.
         */
        @SerializedName("PairNo")
        @Expose
        private String PairName;

        /**
         * The key is mixed case, and Gson matches keys case-sensitively, so a response sending
         * COUNTRY instead would leave this field null.
         */
        @SerializedName("Country")
        @Expose
        private String cOUNTRY;
        /**
         * GRAP fills rAP and GPER fills dISC, read through getRAP and getDISC.
         */
        @SerializedName("GRAP")
        @Expose
        private String rAP;
        @SerializedName("GPER")
        @Expose
        private String dISC;
        @SerializedName("GRATE")
        @Expose
        private String gRATE;
        @SerializedName("AMOUNT")
        @Expose
        private String aMOUNT;
        /**
         * The VideoLink, ImageLink and CertiLink keys fill mOVIEPATH, iMAGEPATH and cERTPATH, so
         * the PATH getters return exactly the text sent under the Link keys.
         */
        @SerializedName("VideoLink")
        @Expose
        private String mOVIEPATH;
        @SerializedName("ImageLink")
        @Expose
        private String iMAGEPATH;
        @SerializedName("CertiLink")
        @Expose
        private String cERTPATH;


        /**
         * Read and written through getStatus and setStatus, whose case differs from the upper-case
         * field and key.
         */
        @SerializedName("STATUS")
        @Expose
        private String STATUS;

        /**
         * The offer fields from here through O_GRATE use their JSON key as the field name.
         * O_GAmount and O_GRATE are filled from their own keys and are independent of GAmount,
         * aMOUNT and gRATE.
         */
        @SerializedName("OfferStatus")
        @Expose
        private String OfferStatus;

        @SerializedName("OFFEROPEN1")
        @Expose
        private String OFFEROPEN1;

        @SerializedName("IsOfferStone")
        @Expose
        private String IsOfferStone;
        @SerializedName("OFFERDATETIME")
        @Expose
        private String OFFERDATETIME;

        @SerializedName("OFFER")
        @Expose
        private String OFFER;

        @SerializedName("OFFEROPEN")
        @Expose
        private String OFFEROPEN;

        @SerializedName("GAmount")
        @Expose
        private String GAmount;

        @SerializedName("O_GAmount")
        @Expose
        private String O_GAmount;

        @SerializedName("O_GRATE")
        @Expose
        private String O_GRATE;


        /**
         * RapLink has its own key and is independent of rAP, which comes from GRAP.
         */
        @SerializedName("RapLink")
        @Expose
        private String RapLink;


        /**
         * Segoma_Movie fills segomaMovie. Gson rejects a class in which two fields declare the
         * same JSON name, so any new mapped field needs a key not already used above.
         */
        @SerializedName("Segoma_Movie")
        @Expose
        private String segomaMovie;

        /**
         * Has no annotation, so Gson would fill it only from a key spelled exactly
         * selection_count, and it skips the field under exposure filtering. The explicit 0 and
         * false here equal the JVM defaults, so a row starts unselected with a zero count even if
         * Gson creates it without running field initializers.
         */
        private int selection_count = 0;
        /**
         * Neither this flag nor the count is transient, so Java serialization carries both with
         * the row, and a restored row keeps its selection.
         */
        private boolean is_selcted = false;

        /**
         * @return The ROWNO
         */
        public String getROWNO() {
            // Each getter returns the stored field as is; a key missing from the response or sent
            // as null gives null, so callers check for null before parsing or showing the value.
            return rOWNO;
        }

        /**
         * @param rOWNO The ROWNO
         */
        public void setROWNO(String rOWNO) {
            // Each setter stores the given reference with no trimming, validation or copying, and
            // null simply replaces the current value. The parameter shares the field's name, so
            // the this. prefix is what sends the assignment to the field; without it, the
            // parameter would be assigned to itself.
            this.rOWNO = rOWNO;
        }

        /**
         * @return The CARAT
         */
        public String getCARAT() {
            return cARAT;
        }

        /**
         * @param cARAT The CARAT
         */
        public void setCARAT(String cARAT) {
            this.cARAT = cARAT;
        }

        private String pERCARATRATE;

        /**
         * @return The PERCARATRATE
         */
        public String getPERCARATRATE() {
            return pERCARATRATE;
        }

        /**
         * @param pERCARATRATE The PERCARATRATE
         */
        public void setPERCARATRATE(String pERCARATRATE) {
            this.pERCARATRATE = pERCARATRATE;
        }

        /**
         * @return The pID
         */
        public String getPID() {
            return pID;
        }

        /**
         * @param pID The pID
         */
        public void setPID(String pID) {
            this.pID = pID;
        }

        /**
         * @return The iSPHOTO
         */
        public String getISPHOTO() {
            // ISPHOTO, like ISMOVIE, is a String as received, not a boolean, so any test on it is
            // a text comparison that must allow for null.
            return iSPHOTO;
        }

        /**
         * @param iSPHOTO The ISPHOTO
         */
        public void setISPHOTO(String iSPHOTO) {
            this.iSPHOTO = iSPHOTO;
        }

        /**
         * @return The iSMOVIE
         */
        public String getISMOVIE() {
            return iSMOVIE;
        }

        /**
         * @param iSMOVIE The ISMOVIE
         */
        public void setISMOVIE(String iSMOVIE) {
            this.iSMOVIE = iSMOVIE;
        }

        /**
         * @return The CR_NAME
         */
        public String getCRNAME() {
            return cRNAME;
        }

        /**
         * @param cRNAME The CR_NAME
         */
        public void setCRNAME(String cRNAME) {
            this.cRNAME = cRNAME;
        }

        /**
         * @return The S_NAME
         */
        public String getSFULLNAME() {
            return sFULLNAME;
        }

        /**
         * @param sFULLNAME The S_NAME
         */
        public void setSFULLNAME(String sFULLNAME) {
            this.sFULLNAME = sFULLNAME;
        }

        /**
         * @return The qCODE
         */

        public String getQCODE() {
            return qCODE;
        }

        /**
         * @param qCODE qCODE
         */

        public void setQCODE(String qCODE) {
            this.qCODE = qCODE;
        }

        /**
         * @return The qNAME
         */

        public String getQNAME() {
            return qNAME;
        }

        /**
         * @param qNAME qNAME
         */

        public void setQNAME(String qNAME) {
            this.qNAME = qNAME;
        }

        /**
         * @return The cCODE
         */

        public String getCCODE() {
            return cCODE;
        }

        /**
         * @param cCODE cCODE
         */

        public void setCCODE(String cCODE) {
            this.cCODE = cCODE;
        }

        /**
         * @return The cNAME
         */

        public String getCNAME() {
            return cNAME;
        }

        /**
         * @param cNAME cNAME
         */

        public void setCNAME(String cNAME) {
            this.cNAME = cNAME;
        }

        /**
         * @return The cTNAME
         */

        public String getCTNAME() {
            return cTNAME;
        }

        /**
         * @param cTNAME cTNAME
         */

        public void setCTNAME(String cTNAME) {
            this.cTNAME = cTNAME;
        }

        /**
         * @return The pLNAME
         */

        public String getPLNAME() {
            return pLNAME;
        }

        /**
         * @param pLNAME pLNAME
         */

        public void setPLNAME(String pLNAME) {
            this.pLNAME = pLNAME;
        }

        /**
         * @return The sYNAME
         */

        public String getSYNAME() {
            return sYNAME;
        }

        /**
         * @param sYNAME sYNAME
         */

        public void setSYNAME(String sYNAME) {
            this.sYNAME = sYNAME;
        }

        /**
         * @return The fLNAME
         */

        public String getFLNAME() {
            return fLNAME;
        }

        /**
         * @param fLNAME fLNAME
         */

        public void setFLNAME(String fLNAME) {
            this.fLNAME = fLNAME;
        }

        /**
         * @return The dEPTH
         */

        public String getDEPTH() {
            return dEPTH;
        }

        /**
         * @param dEPTH dEPTH
         */

        public void setDEPTH(String dEPTH) {
            this.dEPTH = dEPTH;
        }

        /**
         * @return The tABLEPER
         */

        public String getTABLEPER() {
            return tABLEPER;
        }

        /**
         * @param tABLEPER tABLEPER
         */

        public void setTABLEPER(String tABLEPER) {
            this.tABLEPER = tABLEPER;
        }

        /**
         * @return The rATIO
         */

        public String getRATIO() {
            return rATIO;
        }

        /**
         * @param rATIO rATIO
         */

        public void setRATIO(String rATIO) {
            this.rATIO = rATIO;
        }

        /**
         * @return The kEYTOSYMBOL
         */

        public String getKEYTOSYMBOL() {
            return kEYTOSYMBOL;
        }

        /**
         * @param kEYTOSYMBOL kEYTOSYMBOL
         */

        public void setKEYTOSYMBOL(String kEYTOSYMBOL) {
            this.kEYTOSYMBOL = kEYTOSYMBOL;
        }

        /**
         * @return The mEASUREMENT
         */

        public String getMEASUREMENT() {
            return mEASUREMENT;
        }

        /**
         * @param mEASUREMENT mEASUREMENT
         */

        public void setMEASUREMENT(String mEASUREMENT) {
            this.mEASUREMENT = mEASUREMENT;
        }


        /**
         * @return The cANGLE
         */

        public String getCANGLE() {
            return cANGLE;
        }

        /**
         * @param cANGLE cANGLE
         */

        public void setCANGLE(String cANGLE) {
            this.cANGLE = cANGLE;

        }

        /**
         * @return The bgm
         */
        public String getBgm() {
            return bgm;
        }

        /**
         * @param bgm BGM
         */
        public void setBgm(String bgm) {
            this.bgm = bgm;
        }

        /**
         * @return The pANGLE
         */
        public String getPANGLE() {
            return pANGLE;
        }

        /**
         * @param pANGLE pANGLE
         */
        public void setPANGLE(String pANGLE) {
            this.pANGLE = pANGLE;
        }

        /**
         * @return The pHEIGHT
         */
        public String getPHEIGHT() {
            return pHEIGHT;
        }

        /**
         * @param pHEIGHT pHEIGHT
         */
        public void setPHEIGHT(String pHEIGHT) {
            this.pHEIGHT = pHEIGHT;
        }

        /**
         * @return The gIRDLEDESC
         */
        public String getGIRDLEDESC() {
            return gIRDLEDESC;
        }

        /**
         * @param gIRDLEDESC gIRDLEDESC
         */
        public void setGIRDLEDESC(String gIRDLEDESC) {
            this.gIRDLEDESC = gIRDLEDESC;
        }

        /**
         * @return The gIRDLE
         */
        public String getGIRDLE() {
            return gIRDLE;
        }

        /**
         * @param gIRDLE gIRDLE
         */
        public void setGIRDLE(String gIRDLE) {
            this.gIRDLE = gIRDLE;
        }

        /**
         * @return The lRHALF
         */
        public String getLRHALF() {
            return lRHALF;

        }

        /**
         * @param lRHALF lRHALF
         */
        public void setLRHALF(String lRHALF) {
            this.lRHALF = lRHALF;
        }

        /**
         * @return The sTRLN
         */
        public String getSTRLN() {
            return sTRLN;
        }

        /**
         * @param sTRLN sTRLN
         */
        public void setSTRLN(String sTRLN) {
            this.sTRLN = sTRLN;
        }

        /**
         * @return The cUNAME
         */
        public String getCUNAME() {
            return cUNAME;
        }

        /**
         * @param cUNAME cUNAME
         */
        public void setCUNAME(String cUNAME) {
            this.cUNAME = cUNAME;
        }

        /**
         * @return The cERTNO
         */
        public String getCERTNO() {
            return cERTNO;
        }

        /**
         * @param cERTNO cERTNO
         */
        public void setCERTNO(String cERTNO) {
            this.cERTNO = cERTNO;
        }

        /**
         * @return The sCODE
         */
        public String getSCODE() {
            return sCODE;
        }

        /**
         * @param sCODE sCODE
         */
        public void setSCODE(String sCODE) {
            this.sCODE = sCODE;
        }

        /**
         * @return The iNSCRIPTION
         */
        public String getINSCRIPTION() {
            return iNSCRIPTION;
        }

        /**
         * @param iNSCRIPTION iNSCRIPTION
         */
        public void setINSCRIPTION(String iNSCRIPTION) {
            this.iNSCRIPTION = iNSCRIPTION;
        }

        /**
         * @return The bSHDNAME
         */
        public String getBSHDNAME() {
            return bSHDNAME;
        }

        /**
         * @param bSHDNAME bSHDNAME
         */
        public void setBSHDNAME(String bSHDNAME) {
            this.bSHDNAME = bSHDNAME;
        }

        /**
         * @return The lUNAME
         */
        public String getLUNAME() {
            return lUNAME;
        }

        /**
         * @param lUNAME lUNAME
         */
        public void setLUNAME(String lUNAME) {
            this.lUNAME = lUNAME;
        }

        /**
         * @return The tINCNAME
         */
        public String getTINCNAME() {
            return tINCNAME;
        }

        /**
         * @param tINCNAME tINCNAME
         */
        public void setTINCNAME(String tINCNAME) {
            this.tINCNAME = tINCNAME;
        }

        /**
         * @return The sINCNAME
         */
        public String getSINCNAME() {
            return sINCNAME;
        }

        /**
         * @param sINCNAME sINCNAME
         */
        public void setSINCNAME(String sINCNAME) {
            this.sINCNAME = sINCNAME;
        }

        /**
         * @return The tBINCNAME
         */
        public String getTBINCNAME() {
            return tBINCNAME;
        }

        /**
         * @param tBINCNAME tBINCNAME
         */
        public void setTBINCNAME(String tBINCNAME) {
            this.tBINCNAME = tBINCNAME;
        }

        /**
         * @return The sBINCNAME
         */
        public String getSBINCNAME() {
            return sBINCNAME;
        }

        /**
         * @param sBINCNAME sBINCNAME
         */
        public void setSBINCNAME(String sBINCNAME) {
            this.sBINCNAME = sBINCNAME;
        }

        /**
         * @return The tOINCNAME
         */
        public String getTOINCNAME() {
            return tOINCNAME;
        }

        /**
         * @param tOINCNAME tOINCNAME
         */
        public void setTOINCNAME(String tOINCNAME) {
            this.tOINCNAME = tOINCNAME;
        }

        /**
         * @return The sOINCNAME
         */
        public String getSOINCNAME() {
            return sOINCNAME;
        }

        /**
         * @param sOINCNAME sOINCNAME
         */
        public void setSOINCNAME(String sOINCNAME) {
            this.sOINCNAME = sOINCNAME;
        }

        /**
         * @return The eFNAME
         */
        public String getEFNAME() {
            return eFNAME;
        }

        /**
         * @param eFNAME eFNAME
         */
        public void setEFNAME(String eFNAME) {
            this.eFNAME = eFNAME;
        }

        /**
         * @return The cOMMENT
         */
        public String getCOMMENT() {
            return cOMMENT;
        }

        /**
         * @param cOMMENT cOMMENT
         */
        public void setCOMMENT(String cOMMENT) {
            this.cOMMENT = cOMMENT;
        }

        /**
         * @return The pAINTING
         */
        public String getPAINTING() {
            return pAINTING;
        }

        /**
         * @param pAINTING pAINTING
         */
        public void setPAINTING(String pAINTING) {
            this.pAINTING = pAINTING;
        }

        /**
         * @return The pROPORTION
         */
        public String getPROPORTION() {
            return pROPORTION;
        }

        /**
         * @param pROPORTION pROPORTION
         */
        public void setPROPORTION(String pROPORTION) {
            this.pROPORTION = pROPORTION;
        }

        public String getPairName() {
            return PairName;
        }

        public void setPairName(String pairName) {
            // No this. is needed because the parameter pairName and the field PairName differ in
            // case, and Java treats them as separate names.
            PairName = pairName;
        }

        //Country
        /**
         * @return The cOUNTRY
         */
        public String getCOUNTRY() {
            return cOUNTRY;
        }

        /**
         * @param cOUNTRY cOUNTRY
         */
        public void setCOUNTRY(String cOUNTRY) {
            this.cOUNTRY = cOUNTRY;
        }

        /**
         * @return The rAP
         */
        public String getRAP() {
            return rAP;
        }

        /**
         * @param rAP rAP
         */
        public void setRAP(String rAP) {
            this.rAP = rAP;
        }

        /**
         * @return The dISC
         */
        public String getDISC() {
            return dISC;
        }

        /**
         * @param dISC The dISC
         */
        public void setDISC(String dISC) {
            this.dISC = dISC;
        }

        /**
         * @return The gRATE
         */
        public String getGRATE() {
            return gRATE;
        }

        /**
         * @param gRATE gRATE
         */
        public void setGRATE(String gRATE) {
            this.gRATE = gRATE;
        }

        /**
         * @return The aMOUNT
         */
        public String getAMOUNT() {
            return aMOUNT;
        }

        /**
         * @param aMOUNT aMOUNT
         */
        public void setAMOUNT(String aMOUNT) {
            this.aMOUNT = aMOUNT;
        }

        /**
         * @return The bRNNAME
         */
        public String getBRNNAME() {
            return bRNNAME;
        }

        /**
         * @param bRNNAME bRNNAME
         */
        public void setBRNNAME(String bRNNAME) {
            this.bRNNAME = bRNNAME;
        }

        /**
         * @return The mOVIEPATH
         */
        public String getMOVIEPATH() {
            // Returns the VideoLink text; ISMOVIE is a separate field, and nothing in this class
            // keeps the two consistent.
            return mOVIEPATH;
        }

        /**
         * @param mOVIEPATH mOVIEPATH
         */
        public void setMOVIEPATH(String mOVIEPATH) {
            this.mOVIEPATH = mOVIEPATH;
        }

        /**
         * @return The iMAGEPATH
         */
        public String getIMAGEPATH() {
            return iMAGEPATH;
        }

        /**
         * @param iMAGEPATH iMAGEPATH
         */
        public void setIMAGEPATH(String iMAGEPATH) {
            this.iMAGEPATH = iMAGEPATH;
        }

        /**
         * @return The cERTPATH
         */
        public String getCERTPATH() {
            return cERTPATH;
        }

        /**
         * @param cERTPATH cERTPATH
         */
        public void setCERTPATH(String cERTPATH) {
            this.cERTPATH = cERTPATH;
        }

        public String getStatus() {
            return STATUS;
        }

        public void setStatus(String STATUS) {
            this.STATUS = STATUS;
        }

        public String getOfferStatus() {
            return OfferStatus;
        }

        public void setOfferStatus(String OfferStatus) {
            this.OfferStatus = OfferStatus;
        }

        public String getOFFEROPEN1() {
            return OFFEROPEN1;
        }

        public void setOFFEROPEN1(String OFFEROPEN1) {
            this.OFFEROPEN1 = OFFEROPEN1;
        }

        public String getIsOfferStone() {
            // Returns the raw IsOfferStone text, which is a String rather than a boolean, so
            // checks on it compare text.
            return IsOfferStone;
        }

        public void setIsOfferStone(String IsOfferStone) {
            this.IsOfferStone = IsOfferStone;
        }

        public String getOFFERDATETIME() {
            // Returns the OFFERDATETIME text untouched; this class does no date parsing.
            return OFFERDATETIME;
        }

        public void setOFFERDATETIME(String OFFERDATETIME) {
            this.OFFERDATETIME = OFFERDATETIME;
        }

        public String getOFFER() {
            return OFFER;
        }

        public void setOFFER(String OFFER) {
            this.OFFER = OFFER;
        }

        public String getOFFEROPEN() {
            return OFFEROPEN;
        }

        public void setOFFEROPEN(String OFFEROPEN) {
            this.OFFEROPEN = OFFEROPEN;
        }

        public String getGAmount() {
            return GAmount;
        }

        public void setGAmount(String GAmount) {
            this.GAmount = GAmount;
        }

        public String getO_GRATE() {
            return O_GRATE;
        }

        public void setO_GRATE(String O_GARATE) {
            // The parameter is spelled O_GARATE, and the this. target names the O_GRATE field, so
            // the value lands where getO_GRATE reads it.
            this.O_GRATE = O_GARATE;
        }

        public String getO_GAmount() {
            return O_GAmount;
        }

        public void setO_GAmount(String O_GAmount) {
            this.O_GAmount = O_GAmount;
        }

        public String getRapLink() {
            return RapLink;
        }

        public void setRapLink(String RapLink) {
            this.RapLink=RapLink;
        }

        public String getSegomaMovie() {
            return segomaMovie;
        }

        public void setSegomaMovie(String SegomaMovie) {
            // The parameter SegomaMovie and the field segomaMovie differ only in case, which Java
            // treats as distinct names.
            this.segomaMovie=SegomaMovie;
        }
        public boolean getSelection() {
            // Returns is_selcted. This flag and selection_count are independent fields with
            // separate setters, and nothing here keeps them consistent, so a caller that changes
            // one must update the other itself.
            return is_selcted;
        }

        public void setSelection(boolean is_selcted) {
            this.is_selcted = is_selcted;
        }

        public int getSelectionCount() {
            return selection_count;
        }

        public void setSelectionCount(int selection_count) {
            // Accepts any int, negatives included; no bounds are checked.
            this.selection_count = selection_count;
        }
    }

}
