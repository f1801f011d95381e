package com.obvotix.jobswipr.provider;

import android.util.Log;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.obvotix.jobswipr.JobSwipeApplication;
import com.obvotix.jobswipr.util.ApiConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.CookieManager;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for API clients. It builds form or JSON bodies from a Request, sends a GET or POST to a
 * server URL plus apiCall, and returns the response body as a Reader.
 */
public abstract class GenericAPIProvider
{
	// the application that called us
    JobSwipeApplication app = null;

    protected Request newRequest()
    {
    	return new Request();
    }

    public static String boundary = "*****";

	// the client used to generate the requests
    OkHttpClient client = new OkHttpClient();
    /**
     * This is static, so one cookie store is shared by every provider and every request.
     */
    public static CookieManager msCookieManager = new CookieManager();
    
    
    public static GenericAPIProvider getInstance() {
		return null;
    }
    
    /**
     * Builds a URL-encoded parameter string. Only String values are allowed; any other value,
     * including null, throws RuntimeException. Values are encoded as UTF-8 but keys are appended
     * as given, and the order follows the HashMap rather than insertion. Example: {q: "a b"} gives
     * "q=a+b".
     */
    private String generateParameters( Request theRequest ) throws UnsupportedEncodingException
    {
    	StringBuffer retval = new StringBuffer();
    	int i = 0;
    	for( Map.Entry<String, Object> entry  : theRequest.requestParameters.entrySet() )
    	{
    		if( entry.getValue() instanceof String )
    		{
    			retval.append(entry.getKey() + "=" + URLEncoder.encode( (String) entry.getValue(), "UTF-8" ) );
    			// separator between parameters, none after the last one
    			if( i < theRequest.requestParameters.size() - 1 )
    				retval.append("&");
    		}
    		else
    		{
    			throw new RuntimeException( "entry " + entry.getKey() + " is not of type string, use JSON POST instead" );
    		}
    		i++;
    	}

    	return retval.toString();
    }
    
    
    private JSONObject generateJSONParamters( Request theRequest ) throws JSONException
    {
    	return generateJSONParamters( theRequest.requestParameters.entrySet() );
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
	private JSONObject generateJSONParamters( Set<Map.Entry<String, Object>> entrySet ) throws JSONException
	{
    	JSONObject json = new JSONObject();
    	for( Map.Entry<String, Object> entry : entrySet )
    	{
    		if( entry.getValue() instanceof String )
    			json.put(entry.getKey(), (String)entry.getValue() );
    		else if ( entry.getValue() instanceof Integer ) 
    			json.put(entry.getKey(), (Integer) entry.getValue() );
    		else if ( entry.getValue() instanceof Map )
    		{
    			JSONObject jsonchild = generateJSONParamters( ((Map)entry.getValue()).entrySet() );
    			json.put(entry.getKey(),jsonchild );
    		}
    		else if ( entry.getValue() instanceof Boolean )
    		{
    			json.put(entry.getKey(), (Boolean) entry.getValue() ) ;
    		}
    		else if ( entry.getValue() instanceof List )
    		{
    			JSONArray jarr = new JSONArray();
    			// Inside a list, nested lists are rejected, but element types not handled below
    			// are put as they are.
    			for( int i = 0; i < ((List)entry.getValue()).size(); i++ )
    			{
    				Object obj = ((List)entry.getValue()).get( i );
    				if( obj instanceof String )
    				{
    					jarr.put( obj );
    				}
    				else if( obj instanceof Map )
    				{
    					jarr.put( generateJSONParamters( ((Map)obj).entrySet() ) );
    				}
    				else if ( obj instanceof Integer )
    				{
    					jarr.put( (Integer) obj );
    				}
    				else if ( obj instanceof Boolean )
    				{
    					jarr.put( (Boolean) obj );
    				}
    				else if ( obj instanceof List )
    				{
    					throw new RuntimeException("list in list not supported");
    				}
    				else
    				{
    					jarr.put(obj);
    				}
    			}
    			json.put(entry.getKey(), jarr);
    		}
    		else if ( entry.getValue() instanceof Date )
    		{
    			SimpleDateFormat objSDF = new SimpleDateFormat("yyyy-MM-dd");
    			json.put(entry.getKey(), objSDF.format( (Date)entry.getValue() ) );
    		}
    		else
    		{
    			throw new RuntimeException("generateJSONParamters has detected an unsupported type " + entry.getKey() );
    		}
    	}
    	
    	return json;
	}

	/**
     * create a get request to the remote server and returns a reader in order to get the string representation
     * of the response. 
     * 
     * @param theRequest the prepared request
     * @param apiCall the actual api command(specific to the API REST)
     * @return a reader containing the response of the server.
     * @throws IOException 
     */
    protected Reader sendGet( Request theRequest, String apiCall ) throws IOException
    {
    	return sendGet( theRequest, ApiConfig.apiBaseUrl, apiCall );
    }
    
	/**
     * create a get request to the remote server and returns a reader in order to get the string representation
     * of the response. 
     * 
     * @param theRequest the prepared request
     * @param apiCall the actual api command(specific to the API REST)
     * @return a reader containing the response of the server.
     * @throws IOException 
     */
	protected Reader sendGet( Request theRequest, String serverUrl, String apiCall ) throws IOException
	{
    	// The "?" is always appended, so a request with no parameters gives a URL ending in "?".
    	String theUrlParams = generateParameters( theRequest );

    	// set up the get call
    	URL theURL = new URL( serverUrl + apiCall.concat("?").concat( theUrlParams ) );
    	Log.d("jobSwipr", "GET request to " + theURL.toString() );
    	
    	// register cookies
        client.setCookieHandler(msCookieManager);
    	
    	// generate a get request to the server with the given url
    	com.squareup.okhttp.Request requestObj = new com.squareup.okhttp.Request.Builder().url( theURL )
			.addHeader("Accept", "application/json")
			.addHeader("Accept-Language", Locale.getDefault().getLanguage() )
			.build();

    	// call the server
    	Response response = client.newCall( requestObj ).execute();
    	// 200 always passes. Any other value passes only if it was listed through
    	// addValidResponseCode. GET failures throw RuntimeException, whereas sendPost throws
    	// IOException.
    	if (response.code() != 200 && !theRequest.validResponseCodes.contains( response.code() ) ) {
    		throw new RuntimeException("Failed : HTTP error code : " + response.code());
    	}
    	if (!response.isRedirect()) 
        {
    		InputStream input = response.body().byteStream();
		    // The reader decodes the stream with the platform default charset.
		    InputStreamReader isr = new InputStreamReader( input );
		    Reader r = new BufferedReader( isr );
		    return r;
        }
        else
        {
        	throw new RuntimeException("Host does not match / REDIRECT");
        }

    }

	/**
     * create a post request to the remote server and returns a reader in order to get the string representation
     * of the response. 
     * 
     * @param theRequest the prepared request
     * @param apiCall the actual api command(specific to the API REST)
     * @return a reader containing the response of the server.
	 * @throws JSONException 
	 * @throws IOException 
     */
    protected Reader sendPost( Request theRequest, String apiCall ) throws IOException, JSONException
    {
    	// Uses the configured base URL and a JSON body.
    	return sendPost( theRequest, ApiConfig.apiBaseUrl, apiCall, HTTP_POST_TYPE.JSONENCODE );
    }

    protected Reader sendPost( Request theRequest, String apiCall, HTTP_POST_TYPE theType, RequestBody prefetchedRB ) throws IOException, JSONException
    {
    	return sendPost( theRequest, ApiConfig.apiBaseUrl, apiCall, theType, prefetchedRB );
    }
    
    /**
     * create a post request to the remote server and returns a reader in order to get the string representation
     * of the response. 
     * 
     * @param theRequest the prepared request
     * @param apiCall the actual api command(specific to the API REST)
     * @return a reader containing the response of the server.
	 * @throws JSONException 
	 * @throws IOException 
     */
    protected Reader sendPost( Request theRequest, String server, String apiCall, HTTP_POST_TYPE theType ) throws IOException, JSONException
    {
    	// Passes no prefetched body. Only the five-argument form supplies one, which
    	// MULTIPART_BOUNDARY needs.
    	return sendPost( theRequest, server, apiCall, theType, null );
    	
    }

	/**
     * create a post request to the remote server and returns a reader in order to get the string representation
     * of the response. 
     * 
     * @param theRequest the prepared request
     * @param apiCall the actual api command(specific to the API REST)
     * @return a reader containing the response of the server.
	 * @throws JSONException 
	 * @throws IOException 
     */
    protected Reader sendPost( Request theRequest, String server, String apiCall, HTTP_POST_TYPE theType, RequestBody prefetchedRequestBody ) throws IOException, JSONException
    {
    	URL theURL = new URL( server + apiCall );
    	Log.d("jobSwipr", "Post request to " + theURL.toString() );
    	
    	// register cookies
        client.setCookieHandler(msCookieManager);

    	RequestBody requestBody;
    	switch( theType )
    	{
    		case JSONENCODE:
    			MediaType mediatype = MediaType.parse("application/json; charset=utf-8");
    			String jsonstring = generateJSONParamters( theRequest ).toString();
    			requestBody = RequestBody 
    					.create( mediatype, jsonstring );
    			Log.d("requestBody",jsonstring );
    			break;
    		case MULTIPART_BOUNDARY:
        		// The caller builds this body, and it is sent unchanged.
        		requestBody = prefetchedRequestBody;
        		break;
    		case URLENCODE:
   			// Any type other than JSON or multipart is sent form-encoded.
   			default:
    			
    			// mediatype was declared in the JSONENCODE case. Switch cases share one scope, so
    			// it is assigned here rather than redeclared.
    			mediatype= MediaType.parse("application/x-www-form-urlencoded; charset=utf-8" );
    			requestBody = RequestBody 
    	    		.create(mediatype, generateParameters(theRequest));
    			break;
    	}

    	com.squareup.okhttp.Request requestObj = new com.squareup.okhttp.Request.Builder().url( theURL )
			.addHeader("Accept", "application/json")
			.addHeader("Accept-Language", Locale.getDefault().getLanguage() )
			.post( requestBody )
			.build();

    	Response response = client.newCall( requestObj ).execute();
    	if (response.code() != 200 && !theRequest.validResponseCodes.contains( response.code() ) )
    	{
    		throw new IOException("Failed : HTTP error code : " + response.code());
    	}

    	if (response.isRedirect()) 
        {
    		throw new IOException("Host does not match / REDIRECT");
        }
        else
        {
        	InputStreamReader isr = new InputStreamReader( response.body().byteStream() );
        	Reader r = new BufferedReader( isr );
        	return r;
        }
    }
    
    public static enum HTTP_POST_TYPE
    {
    	URLENCODE,
    	JSONENCODE,
    	MULTIPART_BOUNDARY
    }
    
    public static class Request {
        
        /**
         * Values are checked later by generateParameters or generateJSONParamters, which decide
         * which types are allowed.
         */
        HashMap<String,Object> requestParameters = new HashMap<String, Object>();
        /**
         * Empty by default, so only 200 is accepted unless codes are added.
         */
        List<Integer> validResponseCodes = new LinkedList<Integer>();
        
        protected void addRequestParameter( String theArrgName, Object value )
        {
			requestParameters.put( theArrgName, value );
        }
        
        protected void addValidResponseCode( Integer responseCode )
        {
        	validResponseCodes.add( responseCode );
        }
    }
    
    /**
     * Subclasses produce a request body. The provider is fixed at construction.
     */
    public static abstract class OutputWriterInterface
    {
    	final GenericAPIProvider provider;
    	public OutputWriterInterface( GenericAPIProvider outterObject )
    	{
    		this.provider = outterObject;
    	}
		public abstract RequestBody generateRequestBody();

    }
}
