package pellavan.in.Jewelstar;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "pellavan.in.Jewelstar";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 29;
  public static final String VERSION_NAME = "13.6";
  public static final String URL = "https://api.shop-service.example/Service.asmx/";
  public static final boolean ENABLE_DEBUG = false;
}
