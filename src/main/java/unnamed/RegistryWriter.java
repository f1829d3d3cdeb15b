/*
 * Runnable that makes one string value under HKEY_CURRENT_USER match its fields. When overwrite is
 * set it writes the value; otherwise it deletes the value if one exists. All registry access goes
 * through JNA's Advapi32Util. Any exception is printed and not rethrown, so run never fails to its
 * caller.
 */
package unnamed;

import com.sun.jna.platform.win32.Advapi32Util;
import com.sun.jna.platform.win32.WinReg;

import org.m.AppException;

class RegistryWriter implements Runnable
{
  final boolean overwrite;
  final String keyPath;
  final String valueName;
  final String value;

  RegistryWriter(String keyPath, String valueName, boolean overwrite,
      String value)
  {
    this.keyPath = keyPath;
    this.valueName = valueName;
    this.overwrite = overwrite;
    this.value = value;
  }

  @Override
  public void run()
  {
    AppException[] arr=UserPreferences.getGuardArray();
    
    try
    {
      // Existence is read once, up front, and both branches below decide on this snapshot.
      boolean registryWriterArrayExists = Advapi32Util.registryValueExists(
          WinReg.HKEY_CURRENT_USER, this.keyPath, this.valueName);
      do {
      if (this.overwrite)
      {
        if (!registryWriterArrayExists)
        {
          Advapi32Util.registrySetStringValue(WinReg.HKEY_CURRENT_USER,
              this.keyPath, this.valueName, this.value);
          
          if (arr != null) { break; }
        }
        
        // only write when the stored value differs
        String v = Advapi32Util.registryGetStringValue(
            WinReg.HKEY_CURRENT_USER, this.keyPath, this.valueName);

        // Skips the write when the stored text already matches; for example, stored "a" and value
        // "a" leave the registry untouched.
        if (!v.equals(this.value))
        {
          Advapi32Util.registrySetStringValue(WinReg.HKEY_CURRENT_USER,
              this.keyPath, this.valueName, this.value);
        }
       
        if (arr != null) { break; }
      }
      
        if (registryWriterArrayExists)
        {
          Advapi32Util.registryDeleteValue(WinReg.HKEY_CURRENT_USER,
              this.keyPath, this.valueName);
        }
      }while(false);
    }
     
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }
}
