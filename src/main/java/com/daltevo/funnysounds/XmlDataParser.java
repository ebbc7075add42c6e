/*
 * Downloads an XML document from a URL, reads it with a pull parser, and turns each app element
 * into an App object that is added to the shared static MainActivity.appsList. A root start tag
 * replaces that list with a new empty one. Each app start tag creates a new App, which is held in
 * the data field until the matching end tag adds it to the list. An image element's text is
 * treated as an address, and getBitmapFromURL downloads that bitmap while parsing continues.
 * Errors are logged rather than passed to the caller, and the reader is closed in finally.
 */
package com.daltevo.funnysounds;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.apache.http.conn.HttpHostConnectException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * XMLDataParser parse the xml file and store the data in an arraylist.
 * */
public class XmlDataParser {
	/**
	 * Set when the closing root tag is read, which ends the loop before END_DOCUMENT.
	 */
	private boolean done = false;

	private XmlPullParserFactory factory;
	private XmlPullParser xmlPullParser;

	private URL dataUrl;
	private URLConnection connection;
	private InputStreamReader inputStreamReader;

	private int eventType;
	private String tagName;

	/**
	 * The App being filled between an app start tag and its end tag.
	 */
	private App data;


	private String rootNode;
	private String referenceNode;
	private String appname;
	private String appicon;
	private String appurl;

    /**
     * Parse the xml file
     * */
	public void parseXmlData(String xmlUrl) throws HttpHostConnectException {
		try {
			// Tag names are compared case-insensitively, so "APPS" or "App" match as well.
			rootNode = "apps";
			referenceNode = "app";

			appicon = "image";
			appname = "name";
			appurl = "url";
			Log.i("Parsing:", "Connecting to website");
			factory = XmlPullParserFactory.newInstance();
			// With namespaces on, getName gives the local name without any prefix.
			factory.setNamespaceAware(true);
			xmlPullParser = factory.newPullParser();
			dataUrl = new URL(xmlUrl);
			connection = dataUrl.openConnection();
			connection.setUseCaches(false);
			// Connecting and each read have a 30000 ms (30 s) limit.
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			inputStreamReader = new InputStreamReader(connection.getInputStream());
			xmlPullParser.setInput(inputStreamReader);

			Log.i("Parsing:", "start parsing");
			// set event type and check for the state of parser
			eventType = xmlPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT && done != true) {

				switch (eventType) {
					case XmlPullParser.START_TAG:
						try {
	
							// nextText reads the element's text and leaves the parser on its end
							// tag, so the next call to next() moves past that element.
							tagName = xmlPullParser.getName();
							if (tagName.equalsIgnoreCase(rootNode)){
								MainActivity.appsList = new ArrayList<>();
								}
	
							else if (tagName.equalsIgnoreCase(referenceNode)){
								data = new App();
								}
	
							else if (tagName.equalsIgnoreCase(appicon))
								data.setImage(getBitmapFromURL(xmlPullParser.nextText()));
	
							else if (tagName.equalsIgnoreCase(appname)){
								data.setAppName(xmlPullParser.nextText());
								}
	
							else if (tagName.equalsIgnoreCase(appurl)){
								data.setAppUrl(xmlPullParser.nextText());
								}
						} catch (Exception e) {
							// Handles the tag again. Root and app get fresh objects, an image is
							// set to null, and name or url are read again with nextText.
							if (tagName.equalsIgnoreCase(rootNode)){
								MainActivity.appsList = new ArrayList<>();
								// This break leaves the switch early, so the error log below is
								// skipped for a root tag.
								break;
							}else if (tagName.equalsIgnoreCase(referenceNode)){
								data = new App();
							}else if (tagName.equalsIgnoreCase(appicon)){
								data.setImage(null);
							}else if (tagName.equalsIgnoreCase(appname)){
								data.setAppName(xmlPullParser.nextText());
							}else if (tagName.equalsIgnoreCase(appurl)){
								data.setAppUrl(xmlPullParser.nextText());
							}
							Log.e("Exception in parsing data", e.getMessage());
						}
						break;
					case XmlPullParser.END_TAG:
						if ((xmlPullParser.getName()) != null)
							tagName = xmlPullParser.getName();

						// tagName keeps the last tag name seen, so an END_TAG whose name comes
						// back null is matched against the previous tag.
						if (tagName.equalsIgnoreCase(referenceNode)) {
							
							// The finished App is appended, and data is cleared for the next app
							// element.
							MainActivity.appsList.add(data);
							data = null;
							Log.i("Parsing:", MainActivity.appsList.size() + "");
						} else if (tagName.equalsIgnoreCase(rootNode)) {
							done = true;
						}
						break;
					default:
						break;
				}

				eventType = xmlPullParser.next();
			}

			Log.i("Parsing:", "end parsing");
			Log.i("List size:", MainActivity.appsList.size() + "");

		} catch (Exception e) {
			Log.i("Parsing:", "exception in parsing");
			Log.e("in XMLDataParse", e.getMessage());
		} finally {
			// Closing the reader closes the connection's stream, whether the parse ends or fails.
			if (inputStreamReader != null) {
				try {
					inputStreamReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Opens an HTTP connection to src, decodes the body with BitmapFactory, and returns the
	 * Bitmap. It returns null if an IOException occurs, which includes a malformed address.
	 */
	private Bitmap getBitmapFromURL(String src) {
		Bitmap myBitmap = null;
		try {
			URL url = new URL(src);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setDoInput(true);
			connection.setReadTimeout(30000);
			connection.connect();
			InputStream input = connection.getInputStream();
			// decodeStream returns null when the bytes are not a decodable image.
			myBitmap = BitmapFactory.decodeStream(input);
			input.close();
			connection.disconnect();

		} catch (IOException e) {
			e.printStackTrace();
		}
		return myBitmap;
	}


}
