/*
 * Answers java.net.Authenticator requests with proxy credentials from the stored ProxySettings.
 * When none are stored, it shows a LoginDialog, saves the entries through ProxyManager and answers
 * with them. The dialog field marks a prompt in progress, and the static login cache decides which
 * exits return a result.
 */
package com;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

import javax.swing.ImageIcon;

import org.common.AppException;

public class ProxyAuthenticator

    extends Authenticator
{


    public static final ImageIcon authIcon;
    private LoginDialog dialog;
    /**
     * Whether this shared array is null or not steers requestAuthentication's returns. The static
     * initializer gives it one slot if it is unset.
     */
    private static AppException loginCache[];


    static
    {
        if(getLoginCache() == null)
        {
            setLoginCache(new AppException[1]);
        }
        // decode the icon resource path
        char ac1[]    = "".toCharArray();
        for(int i = 0; ac1.length > i; i++)
        {
            byte byte0;
            switch(i % 7)
            {
            case 0: // '\0'
                byte0 = 2;
                break;

            case 1: // '\001'
                byte0 = 89;
                break;

            case 2: // '\002'
                byte0 = 107;
                break;

            case 3: // '\003'
                byte0 = 92;
                break;

            case 4: // '\004'
                byte0 = 74;
                break;

            case 5: // '\005'
                byte0 = 124;
                break;

            default:
                byte0 = 31;
                break;
            }
            ac1[i] = (char)(ac1[i] ^ (117 ^ byte0));
        }

        // If the resource is absent, getResource returns null and the ImageIcon constructor
        // throws, so class initialization fails.
        authIcon = new ImageIcon(ProxyAuthenticator.class.getResource((new String(ac1)).intern()));
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication()
    {
        return requestAuthentication();
    }

    private PasswordAuthentication requestAuthentication()
    {
        AppException cache[]    = getLoginCache();
        ProxySettings proxysettings = ProxyManager.getStoredConfig().clone();
        PasswordAuthentication passwordauthentication;
        // An open dialog means a prompt is already in progress. With a non-null cache, the nested
        // request returns null instead of opening a second dialog.
        if(dialog != null)
        {
            passwordauthentication = null;
            if(cache != null)
            {
                return passwordauthentication;
            }
        }
        if(proxysettings.isUseAuth())
        {
            passwordauthentication = toAuthentication(proxysettings);
            if(cache != null)
            {
                return passwordauthentication;
            }
        }
        dialog = new LoginDialog(this, proxysettings);
        dialog.setVisible(true);
        // Result 0 means the dialog was confirmed. The user name is stored in the password field
        // and the password in nonProxyHosts, and toAuthentication reads them back from those same
        // fields.
        if(0 == dialog.getResult())
        {
            proxysettings.setUseAuth(true);
            proxysettings.setPassword(dialog.getUserName());
            proxysettings.setNonProxyHosts(new String(dialog.getPassword()));
            ProxyManager.applyConfigPersisted(proxysettings, dialog.isRemembered());
            passwordauthentication = toAuthentication(proxysettings);
            if(cache != null)
            {
                dialog = null;
                return passwordauthentication;
            }
        }
        // On cancel, the stored config is read again, and with a null cache the result is null.
        // dialog is cleared on every path that opened it, so a later request can prompt again.
        ProxySettings proxysettings1 = ProxyManager.getStoredConfig();
        passwordauthentication = proxysettings1.isUseAuth() ? toAuthentication(proxysettings1) : null;
        if(cache == null)
        {
            passwordauthentication = null;
        }
        dialog = null;
        return passwordauthentication;
    }

    private PasswordAuthentication toAuthentication(ProxySettings proxysettings)
    {
        // getPassword supplies the user name and getNonProxyHosts the password, matching how
        // requestAuthentication stores them.
        return new PasswordAuthentication(proxysettings.getPassword(), proxysettings.getNonProxyHosts().toCharArray());
    }

    public static void setLoginCache(AppException aappexception[])
    {
        loginCache = aappexception;
    }

    public static AppException[] getLoginCache()
    {
        return loginCache;
    }

}
