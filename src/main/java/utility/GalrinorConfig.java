/*
 * Holds the shared backend URLs and the keys for intent actions and extras.
 */
package utility;

public class GalrinorConfig {
	
	/**
	 * BasicInfoActivity appends "?ID=" and the encoded request JSON to this URL.
	 */
	public static String MAREDUSERURL="http://backend.example/initializedevice";
	public static String MAREDURL="http://backend.example/askmared?data=";
	public static String NEWSURL="http://testing-sam.example/newslist";
	public static final String COPA_RESULT = "galrinor.REQUEST_PROCESSED";
	public static final String COPA_MESSAGE = "galrinor.COPA_MSG";



}
