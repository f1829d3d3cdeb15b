/*
 * Checks a remote descriptor for a newer version, downloads and verifies the matching installer,
 * then hands off to a platform-specific install step. Static setup fills a table of decoded text
 * constants and, from edition and platform flags, derives the launch command, the file names and
 * the install directory. runUpdate drives the flow: checkForUpdate loads a ProfileConfig, the main
 * or alternate file is chosen by comparing currentVersion with that config, downloadFile fetches
 * it and checks its checksum, and after user confirmation the code relaunches, opens the file or
 * runs a password-gated command. Status fields are shared with a StatusDialog listener and read
 * through getters, and onProgress receives byte counts while downloading. A lock file marks an
 * install in progress.
 */
package unnamed;

import java.awt.Component;
import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import org.apache.commons.io.FileUtils;

import com.SecureRandomSource;

/**
 * Acts as the ProgressListener passed to downloads, so download progress lands in the progress
 * field.
 */
public class Updater implements ProgressListener
{
	/**
	 * True only while checkForUpdate's fetch attempts run; runUpdate clears it again at its end.
	 */
	boolean checking;
	boolean downloading;
	
	/**
	 * Stays null until a fetch succeeds; unpackWithPassword and downloadFile dereference it, so a
	 * successful checkForUpdate must come first.
	 */
	ProfileConfig info = null;
	
	SecureRandomSource randomSource;
	
	/**
	 * Both reset to 0 at the start of runUpdate; expectedSize is set from the content length
	 * before each download attempt.
	 */
	long expectedSize = 0;
	long progress = 0;
	
	/**
	 * Set to true at the start of checkForUpdate and again at the end of runUpdate, so it holds
	 * the real version comparison only between a successful fetch and those points.
	 */
	boolean updateAvailable = false;
	
	String downloadSource;
	String statusMessage = null;
	boolean downloaded = false;
	boolean working = false;
	/**
	 * Chooses altFileName over fileName in openUpdateFile and logAndOpenFile; set from comparing
	 * currentVersion with info.getSize().
	 */
	boolean useAltFile = false;
	
	/**
	 * True only once a fetched response has been parsed into info; runUpdate branches on it.
	 */
	boolean infoLoaded = false;
	
	StatusDialog listener;
	
	HttpClientFactory client;
	
	/**
	 * Table of 71 text constants, filled once by the static block below and indexed throughout the
	 * class.
	 */
	private static final String[] strings;
	
	public static String installDir;
	static
	{
		String[] decoded = new String[71];
		int count = 0;
		
		// two encoded blocks of length-prefixed parts, each masked with its own key
		String data = "";
		int dataLength = data.length();
		// The first part in a block has a fixed length of 6; each later part takes its length from
		// the char stored right after the previous part.
		int partLength = 6;
		int position = -1;
		int key = 125;
		boolean lastBlock = false;
		
		while(true)
		{
			// Pre-incrementing from -1 starts the first part at 0 and later steps over the length
			// char.
			position++;
			char ac[] = data.substring(position, position + partLength).toCharArray();
			for(int k = 0; k < ac.length; k++)
			{
				int mask;
				// The mask repeats every 7 chars and is combined with the block key, so in the
				// first block char 0 is XORed with 125^96 = 29 and char 7 uses the same value.
				switch(k % 7)
				{
				case 0:
					mask = 96;
					break;
				case 1:
					mask = 119;
					break;
				case 2:
					mask = 58;
					break;
				case 3:
					mask = 88;
					break;
				case 4:
					mask = 48;
					break;
				case 5:
					mask = 60;
					break;
				default:
					mask = 35;
					break;
				}
				ac[k] = (char)(ac[k] ^ (key ^ mask));
			}
			// Interned so equal decoded values share one instance.
			decoded[count++] = (new String(ac)).intern();
			
			position += partLength;
			// position now points at the length char of the next part; while it lies inside the
			// block, the loop reads that length and decodes again.
			if(position < dataLength)
			{
				partLength = data.charAt(position);
				continue;
			}
			// Leaving here after the second block has been consumed ends decoding.
			if(lastBlock) break;
			
			// Switches to the second block with key 7, so there char 0 is XORed with 7^96 = 103.
			data = "";
			dataLength = data.length();
			partLength = 6;
			position = -1;
			key = 7;
			lastBlock = true;
		}
		
		strings = decoded;
	}

	/**
	 * Compared with info.getLevel() to decide whether an update exists and with info.getSize() to
	 * pick the main or alternate file.
	 */
	public static int currentVersion = 283;
	
	static String lockPath;
	static String launchCommand;
	static String updateFileName;
	static String fileName, altFileName;
	static String appPath;
	
	static String remoteName;
	
	static
	{
		lockPath = strings[64];
		appPath = strings[22];
		
		updateFileName = strings[56];
		
		remoteName = strings[46];
		
		currentVersion = 283;
		
		installDir = ButtonFactory.resolvePath(strings[51]);
		
		// Stays empty when no edition flag matches; otherwise the first matching edition, checked
		// in order, supplies it.
		String modPart="";
		
		if(FeatureFlags.isPrimaryEdition()) modPart = strings[23];
		else
		if(FeatureFlags.isSecondaryEdition())
			modPart = strings[44];
		else if(FeatureFlags.isThirdEdition()) modPart = strings[6];
		
		// If no platform flag matches, launchCommand, fileName and altFileName stay null.
		if(FeatureFlags.isLaunchPlatform())
		{
			
			// Built as install dir, platform part, edition part and suffix; checkForUpdate also
			// uses it as the prefix of its query URL.
			launchCommand = installDir + strings[1] + modPart + strings[66];
			altFileName = strings[42];
			fileName = strings[4];
		}
		else
		if(FeatureFlags.isDesktopPlatform())
		{
			
			launchCommand = installDir + strings[67] + modPart + strings[25];
			altFileName = strings[52];
			fileName = strings[37];
		}
		else
		if(FeatureFlags.isAltDesktopPlatform())
		{
			
			launchCommand = installDir +strings[43] + modPart + strings[25];
			altFileName = strings[2];
			fileName = strings[60];
		}
		
	}
	
	public Updater()
	{
		randomSource = new SecureRandomSource();
		
	}
	
	/**
	 * Runs prepareExit if a context exists, starts the app through a three-part command and ends
	 * the JVM.
	 */
	public static void launchAndExit()
	{
		if(AppContext.getInstance() != null) AppContext.getInstance().prepareExit();
		
		File myFile = new File(appPath);
		
		try
		{
			Runtime rt = Runtime.getRuntime();
			
			String cmdArray[] = new String[3];
			cmdArray[0] = strings[29];
			cmdArray[1] = strings[68];
			cmdArray[2] = myFile.getName();
            
			// Running in the parent directory of appPath lets the bare file name in the last
			// argument resolve there.
			Process childProcess= rt.exec(cmdArray,null,myFile.getParentFile());
            ButtonFactory.watchProcess(childProcess, false);
            
		} catch (IOException e1)
		{
			e1.printStackTrace();
		}
		// Exits with status 0 even when starting the process threw.
		System.exit(0);
            
	}
	
    public static void applyUpdate()
    {
    	// This property value is appended to the last command argument below.
    	String propertyValue = System.getProperty(strings[45]);
    	if(new File(strings[50]).exists())
    	{
    	}
    	
    	// The old copy in the download directory is deleted before updateFileName is copied there
    	// from the working directory.
    	File appFile = new File(AppPaths.downloadDir + File.separator + updateFileName);
    	appFile.delete();
    	
    	copyFile(new File(updateFileName), appFile);
    
        try
        {
        	String algStr = strings[29];
    		
    		String cmdArray[] = new String[3];
    		cmdArray[0] = algStr;
    		cmdArray[1] = strings[68];
    		cmdArray[2] = appFile.getName()+strings[26]+propertyValue+"";
    		
            ProcessBuilder pb = 
            		new ProcessBuilder(cmdArray);
            pb.directory(appFile.getParentFile());
            Process childProcess = pb.start();
            ButtonFactory.watchProcess(childProcess, false);
            
        } catch (Exception e1)
        {
        	e1.printStackTrace();
        }
        
        // The lock is released only after the child process has been started, then the app closes.
        setLocked(false);
   	 	AppContext.getInstance().closeApp();
     }
     

    /**
     * Starts the app like launchAndExit but with different command parts, and keeps this JVM
     * running.
     */
    static void launchApp()
    {
    	File myFile = new File(appPath);
    	
    	try
    	{
    		Runtime rt = Runtime.getRuntime();
    		
    		String cmdArray[] = new String[3];
    		cmdArray[0] = strings[41];
    		cmdArray[1] = strings[40];
    		cmdArray[2] = myFile.getName();
                
    		Process childProcess= rt.exec(cmdArray,null,myFile.getParentFile());
                ButtonFactory.watchProcess(childProcess, false);
                
    	} catch (Exception e)
    	{
    		e.printStackTrace();
    	}       
    }
	
    
	
	/**
	 * Makes up to three attempts: a null response retries at once, an exception waits 3 seconds
	 * first. If all attempts fail, infoLoaded stays false and updateAvailable stays true.
	 */
	public void checkForUpdate()
	{
		
		
		statusMessage = null;
		
		updateAvailable = true;
		
		checking = true;
		
		infoLoaded = false;
		
		if(listener != null) listener.refresh();
		
		for(int i=0;i<3;i++)
		{
			try
			{
	 	        byte[] b = null;
				
	 	        // The random 5-char suffix makes each attempt's URL differ.
	 	        String srcStr = launchCommand + strings[15] + ButtonFactory.randomString(5);
	 	        byte bt[] = client.fetch(srcStr);
	 	        b = bt;
	 	        
	            if(b == null)
	            {
	            	// no response: try again without waiting
	            	Logger2.log(strings[39]);
	            	
	            }
	            else
	            {
	            	String resultString = new String(b, strings[21]);
	            	info = new ProfileConfig(resultString);
	            	infoLoaded = true;
	            	
	            	// An update exists only when the remote level is strictly greater; equal
	            	// levels give false.
	            	updateAvailable = currentVersion < info.getLevel();
	            	
	            	if(listener != null) listener.refresh();
	            	break;
	            }
	            
			} catch (Exception e)
			{
				if(listener != null) listener.refresh();
				
				e.printStackTrace();
				
				// The attempt number is 1-based, so a failure on the third attempt ends the
				// message with 3.
				statusMessage = strings[19]+(i+1);
				
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		}
		
		checking = false;
		
		if(listener != null) listener.refresh();
		
	}
	
	/**
	 * Deletes only the direct entries of the download directory; a missing directory makes
	 * listFiles return null and nothing happens, and non-empty subdirectories stay because
	 * File.delete does not remove them.
	 */
	public static void deleteDownloads()
	{
		File dosDir = new File(AppPaths.downloadDir);
		File[] dosDirFiles = dosDir.listFiles();
		if(dosDirFiles != null)
		for(File ss : dosDirFiles)
		{
			ss.delete();
		}
	}
	
	/**
	 * Opens the chosen file with the desktop's default handler, then closes the app even if
	 * opening failed.
	 */
	public void openUpdateFile()
	{
		working = true;
		
		String filePath = AppPaths.downloadDir + File.separator + fileName;
		
		if(useAltFile)
		{
			filePath = AppPaths.downloadDir + File.separator + altFileName;
		}
		
		try {
			Desktop.getDesktop().open(new File(filePath));
		} catch (IOException e) {

			e.printStackTrace();
		}
		
		AppContext.getInstance().closeApp();
		
	}
	
	/**
	 * Same file choice as openUpdateFile, but logs whether the file exists and leaves the app
	 * running.
	 */
	public void logAndOpenFile()
	{
		working = true;
		
		String filePath = AppPaths.downloadDir + File.separator + fileName;
		
		if(useAltFile)
		{
			filePath = AppPaths.downloadDir + File.separator + altFileName;
		}
		
		Logger2.log(strings[54]+new File(filePath).exists()+" "+filePath);
		
		try {
			Desktop.getDesktop().open(new File(filePath));
		} catch (IOException e) {

			e.printStackTrace();
		}
		
	}
	
	/**
	 * Needs info loaded. Picks an archive by the same size comparison as runUpdate, downloads it
	 * without a progress listener, then asks for a password and extracts it.
	 */
	public void unpackWithPassword(StatusSink sink, Component parentComp)
	{
		
		working = true;
		
		String fName = "";
		if(currentVersion < info.getSize())
		{
			fName = strings[9];
			Logger2.log(strings[3]+currentVersion+" "+info.getSize());
			useAltFile = true;
		}
		else
		{
			fName = strings[59];
			Logger2.log(strings[34]+currentVersion+" "+info.getSize());
			useAltFile = false;
		}
		
		File zipFile = new File(AppPaths.archiveDir + File.separator + fName);

		// Download errors are only printed; the existence check below decides what happens next.
		try {
			ButtonFactory.download(strings[65] + fName,
					zipFile.getAbsolutePath(), null);
		} catch (Exception e4) {
			e4.printStackTrace();
		}
		
		
		if(zipFile.exists())
		{

			JPanel panel = new JPanel();
			JLabel jl = new JLabel(strings[57]);
            JPasswordField pField = new JPasswordField(10);
            panel.add(jl);
            panel.add(pField);
            String[] options = new String[]{strings[8], strings[31]};
            
            // Posted before the dialog, because showConfirmDialog blocks until the user answers.
            AppContext.dispatcher.post(new UnpackPasswordTask(this, pField));
            
            int option = JOptionPane.showConfirmDialog(null, panel, strings[27],JOptionPane.OK_CANCEL_OPTION,JOptionPane.PLAIN_MESSAGE);
            // Any other choice, including closing the dialog, skips extraction.
            if(option == 0) // 0 is the OK option
            {
                char[] password = pField.getPassword();
                String passStr = new String(password);
                ButtonFactory.extractWithPassword(zipFile.getAbsolutePath(), passStr, sink);
            }

		}
		else
		{


			// Reports through the sink when the archive was not downloaded.
			sink.report(strings[30]+fName+strings[13]);
		}
		
		working = false;
	}
	
	public void runUpdate(StatusSink sink, Component parentComp)
	{	
	
		// Stored for askPassword, which uses it as the dialog parent.
		parentComponent = parentComp;
		
		working = true;
		
		expectedSize = 0;
		progress = 0;
		
		File outputFile = null;
		
		String downloadName = "";
		
		String fName;
		
		downloadSource = "";
		statusMessage = null;
		
		// Blocks until all fetch attempts are done.
		checkForUpdate();
		
		if(infoLoaded)
		{
			
			updateAvailable = currentVersion < info.getLevel();
			
			boolean needsDownload = false;
			
			if(updateAvailable)
			{
				needsDownload = true;
			
				downloading = true;
				
				// currentVersion below info.getSize() selects the alternate download and file
				// name.
				if(currentVersion < info.getSize())
				{
					downloadName = strings[55];
					outputFile = new File(AppPaths.downloadDir + File.separator + altFileName);
					
					downloaded = downloadFile(downloadName, outputFile);
					
					Logger2.log(strings[7]);
					
					useAltFile = true;
				}
				else
				{
					downloadName = strings[0];
					outputFile = new File(AppPaths.downloadDir + File.separator + fileName);
					
					
					downloaded = downloadFile(downloadName, outputFile);
					
					Logger2.log(strings[17]);
					
					useAltFile = false;
				}
				
	
				
			}
			
			// The confirmation is shown only after a download that passed the checksum check.
			if(needsDownload && downloaded)
			{
				updateAvailable = false;
				
				int option = JOptionPane.showConfirmDialog(listener, strings[18], strings[70], JOptionPane.YES_NO_OPTION);
				// 0 is the YES option; any other answer leaves the file downloaded and returns.
				if(option == 0)
				{
					
					if(useAltFile)
					{
						
						if(FeatureFlags.isLaunchPlatform())
						{
							setLocked(true);
							launchAndExit();
						}
						else if(FeatureFlags.isDesktopPlatform())
						{
							
							openUpdateFile();
						}
						else if(FeatureFlags.isAltDesktopPlatform())
						{
							
							logAndOpenFile();
						}
						AppContext.getInstance().closeApp();
						
						
					}
					else
					{
						
						if(FeatureFlags.isLaunchPlatform())
						{
							setLocked(true);
							launchAndExit();
						}
						else if(FeatureFlags.isDesktopPlatform())
						{
							AppContext.getInstance().prepareInstall();
							String pass = askPassword();
							// A cancelled password dialog gives null and the install is skipped.
							if(pass != null)
							{

								fName = strings[36];
								
								ButtonFactory.runWithPassword(strings[47]+outputFile.getAbsolutePath()+" "+fName, pass, sink);
								
								Logger2.log(strings[11]);
								
								// Success means the output file has the same length as the
								// download; a missing output counts as 0, which never matches
								// because downloadFile rejects empty files.
								long inSize = outputFile.length();
								File outFile = new File(fName);
								long outSize = 0;
								if(outFile.exists()) outSize = outFile.length();
								
								boolean success = inSize == outSize;
								
								Logger2.log(strings[58]+success+" " + inSize + " " + outSize);
								
								if(success)
								{
									Logger2.log(strings[62]);
									System.exit(0);
								}
							}
						}
						else if(FeatureFlags.isAltDesktopPlatform())
						{
							AppContext.getInstance().prepareInstall();
							String pass = askPassword();
							if(pass != null)
							{

								fName = strings[24];
								
								ButtonFactory.runWithPassword(strings[49]+outputFile.getAbsolutePath()+" "+fName, pass, sink);
								
								Logger2.log(strings[32]);
								
								long inSize = outputFile.length();
								File outFile = new File(fName);
								long outSize = 0;
								if(outFile.exists()) outSize = outFile.length();
								
								boolean success = inSize == outSize;
								
								Logger2.log(strings[61]+success+" " + inSize + " " + outSize);
								
								if(success)
								{
									Logger2.log(strings[53]);
									System.exit(0);
								}
		
							}
						}
					}
				}
				
			}
			
			downloading = false;
		}
		else
		{
			downloading = false;
			statusMessage = strings[14];
		}
		
		checking = false;
		
		working = false;
		
		// Reset to true whatever happened above.
		updateAvailable = true;
	}
	
	Component parentComponent;
	
	/**
	 * Returns the typed password only when the first button is chosen; the second button is the
	 * default, and closing the dialog returns null.
	 */
	String askPassword()
	{
		String pass = null;
		
		JPanel panel = new JPanel();
		JLabel jl = new JLabel(strings[33]);
        JPasswordField pField = new JPasswordField(10);
        panel.add(jl);
        panel.add(pField);
        String[] options = new String[]{strings[38], strings[5]};
        
        AppContext.dispatcher.post(new InstallPasswordTask(this, pField));
        
        int option = JOptionPane.showOptionDialog(parentComponent, panel, strings[28],
                 JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,
                 null, options, options[1]);
        
        if(option == 0) 
        {
            char[] password = pField.getPassword();
            String passStr = new String(password);
            pass = passStr;
        }
        
        return pass;
	}
	
	void copyFileByPath(String sourcePath, String destPath)
	{
	  File sourceFile = new File(sourcePath);
	  File destFile = new File(destPath);
		
	  copyFile(sourceFile, destFile);
	}
	
	public void onStatusChanged()
	{
		if(useAltFile)
		{
		}
	}
	
	/**
	 * Makes two attempts. Each looks up the entry by name, builds its URL from the entry content
	 * plus a random suffix, downloads with this object as listener, and accepts the file only if
	 * it is non-empty and its checksum equals the entry title. Any exception in an attempt is
	 * caught and followed by a 500 ms pause. Returns false when both attempts fail.
	 */
	private boolean downloadFile(String downloadName, File file)
	{
		boolean downloaded = false;
		
		try
		{
			boolean success = false;
			
			for(int i=0;i<2;i++)
			{
				try
				{
					TextRecord tr = info.findEntry(downloadName);
					String httpURL = tr.getContent() + strings[48] + ButtonFactory.randomString(5);
					expectedSize = ButtonFactory.getContentLength(httpURL);
					
					downloadSource = downloadName;
					ButtonFactory.download(httpURL, file.getAbsolutePath(), this);
					
					success = file.exists();
					
					if(!success || file.length() <= 0)
					{
						// The attempt number is 1-based, as in checkForUpdate.
						statusMessage = strings[12]+downloadName+" "+(i+1);
						Logger2.log(strings[16]+file.getAbsolutePath()+" "+file.exists()+""+file.length());
					}
					else
					{
						String checkSum = ButtonFactory.checksum(file);
						
						if(tr.getTitle().equals(checkSum))
						{
							downloaded = true;
							Logger2.log(strings[20]+file.getAbsolutePath());
							break;
						}
						else
						{
							statusMessage = strings[10]+downloadName+" "+(i+1);
							Logger2.log(strings[69]+file.getAbsolutePath()+" "+checkSum+strings[35]+tr.getTitle());
						}
					}

				}
				catch (Exception e)
				{
					statusMessage = strings[63]+downloadName+" "+(i+1);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				}
			}
			
		} catch (Exception e1)
		{
			e1.printStackTrace();
		}
	return 	downloaded;
	}
	
	/**
	 * An IOException is printed and not rethrown, so callers cannot tell whether the copy
	 * happened.
	 */
	public static void copyFile(File sourceFile, File destFile)
	{
		try {
			FileUtils.copyFile(sourceFile, destFile);
		} catch (IOException e) {
			e.printStackTrace();
		}	
	}
	
	
	/**
	 * The lock is simply the existence of the file at lockPath.
	 */
	public static boolean isLocked()
	{
		File f = new File(lockPath);
		return f.exists();
	}
	
	/**
	 * Returns the requested state, not whether creating or deleting the file worked.
	 */
	public static boolean setLocked(boolean state)
	{
		File f = new File(lockPath);
		try
		{
			if(state)
			{
			    if (!f.exists()) {
			        f.createNewFile();
			    }
			}
			else f.delete();
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return state;
	}
	
	/**
	 * Makes a single transferFrom call starting at position 0; both channels are closed and true
	 * returned only when no IOException occurred.
	 */
	public static boolean transferChannel(FileChannel sourceChannel, FileChannel destChannel)
	{
		boolean fileCopied = false;
		
		try {
			destChannel.transferFrom(sourceChannel, 0, sourceChannel.size());
			
			sourceChannel.close();
			destChannel.close();
			fileCopied = true;
		} catch (IOException e) {
			
		}
		
		return fileCopied;
	}
	
	public static void resetState()
	{
	}

	public static boolean ensureDirectory(File dir)
	{
		// True when the directory already exists or mkdirs created it.
		return dir.exists() || dir.mkdirs();
	}
	
	public boolean getDownloading()
	{
		return downloading;
	}
	
	public void setDownloading(boolean downloading)
	{
		this.downloading = downloading;
	}
	
	public boolean getUpdateAvailable()
	{
		return updateAvailable;
	}
	
	public void setUpdateAvailable(boolean updateAvailable)
	{
		this.updateAvailable = updateAvailable;
	}
	
	public boolean getChecking()
	{
		return checking;
	}
	
	public void setChecking(boolean checking)
	{
		this.checking = checking;
	}
	
	public ProfileConfig getInfo()
	{
		return info;
	}
	
	public void setInfo(ProfileConfig info)
	{
		this.info = info;
	}

	@Override
	public void onProgress(long downloaded)
	{
		// Stores the value as given, replacing the previous one; getProgress exposes it to the UI.
		progress = downloaded;
		
	}
	
	public String getDownloadSource()
	{
		return downloadSource;
	}
	
	public void setDownloadSource(String downloadSource)
	{
		this.downloadSource = downloadSource;
	}
	
	public long getExpectedSize()
	{
		return expectedSize;
	}
	
	public void setExpectedSize(long expectedSize)
	{
		this.expectedSize = expectedSize;
	}
	
	public long getProgress()
	{
		return progress;
	}
	
	public void setProgress(long progress)
	{
		this.progress = progress;
	}
	
	public String getStatusMessage()
	{
		return statusMessage;
	}
	
	public void setStatusMessage(String statusMessage)
	{
		this.statusMessage = statusMessage;
	}
	
	public boolean getWorking()
	{
		return working;
	}
	
	public void setWorking(boolean working)
	{
		this.working = working;
	}
	
	public boolean getDownloaded()
	{
		return downloaded;
	}
	
	public void setDownloaded(boolean downloaded)
	{
		this.downloaded = downloaded;
	}
	
	public boolean getInfoLoaded()
	{
		return infoLoaded;
	}
	
	public void setInfoLoaded(boolean infoLoaded)
	{
		this.infoLoaded = infoLoaded;
	}
	
	public StatusDialog getListener()
	{
		return listener;
	}
	
	public void setListener(StatusDialog listener)
	{
		this.listener = listener;
	}
	
	public HttpClientFactory getClient()
	{
		return client;
	}
	
	public void setClient(HttpClientFactory client)
	{
		this.client = client;
	}
	
	
}
