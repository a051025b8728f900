/*
 * Holds the application's shared state in static fields: server addresses, user details, labels,
 * counters, the two RmsStore references and the last HTTP response. download downloads a URL into
 * downloadedData, optionally runs it through Compressor.decompress, and adds the raw size to
 * totalBytes; callers then read downloadedData and treat null as failure. showMessage and
 * openAccountScreen each build and show a new read-only text screen with a back command, and
 * showNotice puts a slide transition on a form. download keeps its connection and stream in shared
 * static fields, so it serves one request at a time.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

import main.docbaodidong;
import main.ScrollableForm;

/**
 * Application settings, shared state and screen helpers
 */
public final class Globals {
            
     public static String mobileUrl =  "http://m.portal.example/Mobile";        
     public static String baseUrl =  "http://m.portal.example";        
     public static String accountPath =  "/Account.aspx"; 
     public static String lastUrl =  "";  
     public static String siteUrl =  "http://portal.example";
     public static String userName =  "";
     public static String password =  "";
     public static String phone =  "";
     public static String email =  "";
     public static String address =  "";                   

    public static String cmdOk =  "OK";
    public static String cmdBack =  "Back";
    public static String cmdClose =  "Thoat";
    public static String channelTitle =  "";
    public static String pageSubtitle =  "";    
    public static String errorMessage =  "";
    public static String statusMessage =  "";
    
    /**
     * Grows by the size of every body download reads, counted before decompression, and is never
     * reset here.
     */
    public static int totalBytes =  0;
    

    public static Vector channels = new Vector();
    public static Vector categories = new Vector();
    public static Vector newsItems = new Vector();
    public static Vector subjects = new Vector();    
    
    public static String searchText = "";
    public static String notificationText = "";
    public static String cookie = "";
    public static String sessionId = "";
    public static String accountFormTitle = "";
    public static String accountWidgetText = "";
    public static String headerText = "";    
    public static String footerText = "";
    public static String noticeText = "";
    
    private static String version = "1.0"; 
    private static String code = "ABC123";
    private static String top = "100";

    static {
        // the request parameters are built here but the result is not kept
        new StringBuffer("version=" + version + "&code=" + code + "&top=" + top);
    }
          
    public static  int loadState =  0;
    public static  int retryCount =  0;
    public static  int pageIndex =  1;
    
    /**
     * Hold only the request in progress; download clears them at the start and sets each back to
     * null once it is closed.
     */
    public static HttpConnection connection; 
    public static InputStream inputStream;  
    public static byte[] downloadedData = null;    
    
    public static RmsStore channelStore;
    public static RmsStore configStore;

    /** An account id to show in the introduction; the account itself is kept in configStore. */
    public static String account = "";

    // the texts of the localisation bundle, read at start-up
    public static String cmdCancel = "";
    public static String mainReadNews = "";
    public static String mainReadTotal = "";
    public static String mainReadConfig = "";
    public static String mainHelp = "";
    public static String mainIntroduction = "";
    public static String loading = "";
    public static String strTotalByte = "";
    public static String strIntro = "";
    public static String strHelp = "";
    public static String strAccount = "";
    public static String strErrorTitle = "";
    public static String strErrorContent = "";
    public static String titleConfig = "";

    /** Which list the news screens read: 0 the news of a category, subjectMode the news of a subject. */
    public static int mode = 0;
    public static int subjectMode = 1;

    /** The channel whose categories are in categories. */
    public static String loadedChannel = "";

    // the article read last: its name, its content and the name of its image
    public static String articleName = "";
    public static String articleContent = "";
    public static String imageUrl = "";

    /** Shows the error dialog over the given screen; its OK command closes it. */
    public static void showError(AppForm form) {
        PopupDialog.show(strErrorTitle, strErrorContent, cmdOk, form);
    }
    
    public static void download(String url, boolean gzipped) {
        // downloadedData is cleared first, so it stays null when opening fails, the status is not
        // HTTP_OK, or reading throws an IOException. The third argument of Connector.open asks for
        // timeout exceptions.
        try {
             downloadedData = null;                                                         
             connection = null;
             inputStream = null;
             
             connection = (HttpConnection)Connector.open(url,Connector.READ_WRITE,true);
             
             connection.setRequestMethod("GET");
             
             if(connection.getResponseCode() != HttpConnection.HTTP_OK) {                 
                  return;
             }             
                                                                              
             inputStream = connection.openInputStream();      
             
             // getLength returns -1 when the server sends no length, which selects the
             // byte-by-byte branch below.
             int length = (int)connection.getLength();
             if (length != -1)
             {   
                 
                 // the buffer grows with the bytes actually received
                 ByteArrayOutputStream lStream = new ByteArrayOutputStream();
                 byte chunk[] = new byte[1024];
                 int offset = 0;			
                 // Reads at most 1024 bytes at a time and never past the announced length. For a
                 // length of 2500 with full reads, that is 1024, 1024 and 452 bytes; a length of 0
                 // skips the loop and yields an empty array.
                 while(offset < length)
                 {
                     int count = inputStream.read(chunk, 0, Math.min(chunk.length, length-offset));
                     // the stream ended before the announced length
                     if (count < 0) {
                         // EOFException is an IOException, so the catch below turns a short body
                         // into downloadedData = null.
                         throw new EOFException();
                     }
                     lStream.write(chunk, 0, count);
                     offset += count;
                 }                 
                 byte recData[] = lStream.toByteArray();
                 lStream.close();
                 totalBytes += recData.length;    
                 if(!gzipped) {                                      
                    downloadedData = recData; 
                 }    
                 else {
                    // With gzipped true, the stored result is the decompressed data, while
                    // totalBytes has already counted the compressed size.
                    downloadedData = Compressor.decompress(recData); 
                 }     
             }
             else {
                  ByteArrayOutputStream bStream = new ByteArrayOutputStream();
                  int ch;    
                  // read bytes from the input stream to the output buffer
                  while ((ch = inputStream.read()) != -1)
                  {                          
                        bStream.write(ch);                          
                  }                        
                  totalBytes += bStream.toByteArray().length;
                  if(!gzipped) {                                      
                    downloadedData = bStream.toByteArray();
                  }
                  else {
                    downloadedData = Compressor.decompress(bStream.toByteArray());
                  }
                  bStream.close();                                                   
             
             }                    
        }
        catch(IOException ioe) {
             // Only IOException is caught here; any other exception leaves download after the
             // finally block has closed both resources.
             downloadedData = null;                         
        } finally {
            // The connection is closed before its input stream, and each field is set to null only
            // if its close succeeds.
            if(connection != null) {
                try {
                    connection.close();
                    connection = null;
                } catch (IOException ex) {
                    // ignored...
                }        
            }
            if(inputStream!=null) {
                try {
                   inputStream.close();
                   inputStream = null;
                } catch(IOException ioe) {

                }
            }            
        }
    }
    
    public static void showMessage(docbaodidong midlet, AppForm previous, String title, String body) {
        // Each call builds a new ScrollableForm from midlet and midlet.FrmMain, so an earlier
        // screen is never reused.
        ScrollableForm nextScreen = new ScrollableForm(midlet, midlet.FrmMain);  
        
        nextScreen.setTitle(title);

        ResourceSwitchCommand cmdBack = new ResourceSwitchCommand(Globals.cmdBack,nextScreen,previous);                         
        
        // The body is a read-only, non-focusable widget that grows to fit body. It is drawn black
        // on white with a border, zero margin and padding 2.
        TextBlock bodyObj = new TextBlock();
        bodyObj.setText(body);
        bodyObj.getStyle().setBorder(BorderStyle.create());   
        bodyObj.getStyle().setBgColor(0xffffff);  
        bodyObj.getStyle().setFgColor(0x000000);  
        bodyObj.setAlignment(1);   
        bodyObj.setEditable(false);     
        bodyObj.setFocusable(false);
        bodyObj.setGrowByContent(true);
        bodyObj.getStyle().setMargin(0,0,0,0);    
        bodyObj.getStyle().setPadding(2,2,2,2);          
        
        Label spacer1 = new Label("");  
        
        // The body goes in first and the spacer after it; the back command is a soft key.
        nextScreen.addComponent(bodyObj);
        nextScreen.addComponent(spacer1);
        nextScreen.addCommand(cmdBack);                                                        
        nextScreen.show();               
    }       
    
    public static void openAccountScreen(AppForm previous) {
        // accountFormTitle and accountWidgetText are read here and must be set before the call.
        // The body is white text on 0x337799, and the back command is a ScreenSwitchCommand rather than
        // the ResourceSwitchCommand that showMessage uses.
        AppForm nextScreen = new AppForm(Globals.accountFormTitle);  
        
        ScreenSwitchCommand cmdBack = new ScreenSwitchCommand(Globals.cmdBack,nextScreen,previous);          
        
        TextBlock bodyObj = new TextBlock();
        bodyObj.setText(Globals.accountWidgetText);
        bodyObj.getStyle().setBorder(BorderStyle.create());   
        bodyObj.getStyle().setBgColor(0x337799);  
        bodyObj.getStyle().setFgColor(0xffffff);  
        bodyObj.setAlignment(1);   
        bodyObj.setEditable(false);     
        bodyObj.setFocusable(false);
        bodyObj.setGrowByContent(true);
        bodyObj.getStyle().setMargin(0,0,0,0);    
        bodyObj.getStyle().setPadding(2,2,2,2);          
        
        Label spacer1 = new Label("");  
        
        nextScreen.addComponent(bodyObj);
        nextScreen.addComponent(spacer1);
        nextScreen.addCommand(cmdBack);                               
        nextScreen.show();                        
    }      
    
    // sets a slide transition on the form; isVs is not used
    static void showNotice (final AppForm form, boolean isVs) {
        form.setTransitionOut(ScreenTransition.create(0, true, 500));
    }
    
}
