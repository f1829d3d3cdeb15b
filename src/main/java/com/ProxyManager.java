/*
 * Manages the process-wide HTTP proxy setting through static state. A ProxySettings configuration
 * is kept through Logger2 under a store name and key, and is compared with what the default
 * ProxySelector reports. It is applied by writing JVM system properties and the default
 * Authenticator. refreshProxy reconciles the stored and system settings once. openConnection and
 * applyAuthHeader lazily apply the stored config through ensureApplied before they use it.
 */
package com;

import java.io.IOException;
import java.net.Authenticator;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Properties;

import org.common.AppException;

public class ProxyManager {

	public static String storeName;
	public static String configKey, autoDetectKey, manualKey, authKey;
	/**
	 * active decides whether refreshProxy reconciles anything at all. configured records that
	 * applyConfigPersisted has run, so that ensureApplied does nothing after that. initialized
	 * makes refreshProxy a one-time action.
	 */
	protected static boolean active;
	protected static Authenticator authenticator;
	protected static boolean configured;
	/**
	 * Optional selection consulted by refreshProxy when the stored and system settings differ. Its
	 * enabled state chooses whether the system settings win, and its selected state decides
	 * whether that choice is saved.
	 */
	protected static Selectable listener;
	protected static boolean initialized;
	private static final String[] strings;
	static {
		final String[] strings0 = new String[19];
		int count = 0;
		String encoded = "";
		int encodedLength = encoded.length();
		int partLength = 25;
		int pos = -1;
		int seed = 43;
		boolean secondPart = false;
		if (encoded.isEmpty()) java.util.Arrays.fill(strings0, ""); else
		while (true) {
			pos++;
			char[] cs = encoded.substring(pos, pos + partLength).toCharArray();
			for (int n = 0; n < cs.length; n++) {
				int key;
				switch (n % 7) {
				case 0:
					key = 78;
					break;
				case 1:
					key = 85;
					break;
				case 2:
					key = 58;
					break;
				case 3:
					key = 47;
					break;
				case 4:
					key = 6;
					break;
				case 5:
					key = 82;
					break;
				default:
					key = 33;
					break;
				}
				cs[n] = (char) (cs[n] ^ (seed ^ key));
			}
			strings0[count++] = new String(cs).intern();
			if ((pos += partLength) < encodedLength) {
				partLength = encoded.charAt(pos);
			} else if (!secondPart) {
				// continue with the second encoded block
				encoded = "";
				encodedLength = encoded.length();
				partLength = 12;
				pos = -1;
				seed = 4;
				secondPart = true;
			} else {
				break;
			}
		}
		strings = strings0;
		storeName = strings[16];
		configKey = strings[13];
		autoDetectKey = strings[11];
		manualKey = strings[4];
		authKey = strings[17];
		active = false;
		configured = false;
		listener = null;
		initialized = false;
	}

	/**
	 * Runs once: compares the stored proxy config with the system config.<br>
	 * If they differ, the auto-detect and manual flags and the listener decide
	 * whether the system config is taken over.<br>
	 * Applies the resulting config afterwards.
	 */
	public static synchronized void refreshProxy() {
		AppException[] authCache = ProxyAuthenticator.getLoginCache();
		// The flag is set before any work, so later calls return at once even if this call throws
		// partway through.
		if (!initialized) {
			initialized = true;

			XmlStorage.registerAnnotations(ProxySettings.class);

			if (active) {
				ProxySettings config = getStoredConfig();
				ProxySettings newSystemSettings = readSystemConfig();
				// Labeled block: break check skips the rest of the decision and keeps whichever
				// config has been chosen so far for applyConfig below.
				check: {
					// Only a difference in the enabled flag, host or port triggers reconciliation;
					// username and password are not compared.
					if (config.isEnabled() != newSystemSettings.isEnabled()
					    || !ObjectUtil.equalObjects(config.getHost(), newSystemSettings.getHost())
					    || !ObjectUtil.equalObjects(config.getPort(), newSystemSettings.getPort())) {
						// Without a listener, or when auto-detect is saved, the saved manual flag
						// decides: false keeps the stored config.
						if (listener == null || isAutoDetect()) {
							if (!isManual()) {
								break check;
							}
							config = newSystemSettings;
							if (authCache != null) {
								break check;
							}
						}
						boolean listenerEnabled = listener.isEnabled();
						if (listenerEnabled) {
							config = newSystemSettings;
						}

						// A selected listener persists the decision: auto-detect is saved as true,
						// and manual records whether the system settings were taken.
						if (listener.isSelected()) {
							saveAutoDetect(true);
							saveManual(listenerEnabled);
						}
					}
				}
				applyConfig(config);
			}
		}
	}

	public static boolean isActive() {
		return active;
	}

	public static void setActive(boolean _active) {
		active = _active;
	}

	public static Authenticator getAuthenticator() {
		return authenticator;
	}

	/**
	 * Once refreshProxy has run, a new authenticator is installed at once as the default, but only
	 * when the stored config is enabled.
	 */
	public static void setAuthenticator(Authenticator _authenticator) {
		authenticator = _authenticator;
		if (initialized) {
			ProxySettings config = getStoredConfig();
			if (config.isEnabled()) {
				Authenticator.setDefault(authenticator);
			}
		}
	}

	public static void saveAutoDetect(boolean isAutoDetect) {
		Logger2.put(storeName, autoDetectKey, isAutoDetect);
	}

	public static boolean isAutoDetect() {
		return Logger2.get(storeName, autoDetectKey, false);
	}

	public static void saveManual(boolean isManualConfig) {
		Logger2.put(storeName, manualKey, isManualConfig);
	}

	public static boolean isManual() {
		return Logger2.get(storeName, manualKey, false);
	}

	/**
	 * readSystemConfig runs on every call, which rewrites its two system properties, and its
	 * result is passed to Logger2.get as the default value.
	 */
	public static ProxySettings getStoredConfig() {
		ProxySettings systemConfig = readSystemConfig();
		return Logger2.get(storeName, configKey, systemConfig);
	}

	public static void ensureApplied() {
		if (!configured) {
			applyConfig(getStoredConfig());
		}
	}

	/**
	 * Applies an empty configuration.
	 */
	public static void resetConfig() {
		applyConfig(new ProxySettings());
	}

	public static ProxySettings applySystemConfig() {
		ProxySettings config = readSystemConfig();
		applyConfig(config);
		return config;
	}

	public static void applyHostPort(String host, String port) {
		applyConfig(new ProxySettings(host, port));
	}

	public static void applyProxyCredentials(String host, String port, String username, String password) {
		applyConfig(new ProxySettings(host, port, username, password));
	}

	public static void applyConfig(ProxySettings config) {
		applyConfigPersisted(config, true);
	}

	public static void applyConfigPersisted(ProxySettings config, boolean saveToStore) {
		AppException[] authCache = ProxyAuthenticator.getLoginCache();
		configured = true;
		if (saveToStore) {
			Logger2.put(storeName, configKey, config);
		}
		Properties props = System.getProperties();
		props.setProperty(strings[5], "" + config.isEnabled());
		if (config.isEnabled()) {
			// Empty-string concatenation turns a null host, port or username into the text "null"
			// instead of failing.
			props.setProperty(strings[7], "" + config.getHost());
			props.setProperty(strings[12], "" + config.getPort());
			props.setProperty(strings[9], "" + config.getUsername());
			Authenticator.setDefault(authenticator);
			if (authCache != null) {
				return;
			}
		}
		// For a disabled config, three properties are set to empty text and the default
		// Authenticator is cleared.
		props.setProperty(strings[3], "");
		props.setProperty(strings[10], "");
		props.setProperty(strings[18], "");
		Authenticator.setDefault(null);
	}

	/**
	 * With an enabled stored config, connects through an HTTP Proxy at the stored host and numeric
	 * port and then adds the auth header; otherwise connects directly.
	 */
	public static URLConnection openConnection(URL url) throws IOException {
		ensureApplied();

		ProxySettings config = getStoredConfig();
		URLConnection conn;
		if (config.isEnabled()) {
			Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(config.getHost(), config.getPortNumber()));
			conn = url.openConnection(proxy);
			applyAuthHeader(conn);
		} else {
			conn = url.openConnection();
		}

		return conn;
	}

	public static void applyAuthHeader(URLConnection conn) {
		ensureApplied();

		ProxySettings config = getStoredConfig();
		// The request property is set only when the config is enabled and uses authentication. Its
		// value is a prefix from the string table followed by XorStringCipher.base64Encode of the
		// two getter values joined together.
		if (config.isEnabled() && config.isUseAuth()) {
			String value = config.getPassword() + "" + config.getNonProxyHosts();
			conn.setRequestProperty(strings[8], strings[6] + XorStringCipher.base64Encode(value));
		}
	}

	/**
	 * Builds a config from the HTTP proxy reported by the default ProxySelector.
	 */
	public static ProxySettings readSystemConfig() {
		// Starts from a default ProxySettings and fills in enabled, host and port only when an
		// HTTP proxy with a host name is found. The port is stored as text, for example 8080
		// becomes "8080". One system property is set before the lookup and another after it.
		ProxySettings config = new ProxySettings();
		System.setProperty(strings[0], strings[1]);
		Proxy httpProxy = findHttpProxy();
		if (httpProxy != null) {
			InetSocketAddress address = ((InetSocketAddress)httpProxy.address());
			if (address != null && address.getHostName() != null) {
				config.setEnabled(true);
				config.setHost(address.getHostName());
				config.setPort("" + address.getPort());
			}
		}
		System.setProperty(strings[15], strings[14]);
		return config;
	}

	/**
	 * Looks for an HTTP-type proxy among those the default ProxySelector returns for one fixed
	 * URI. Any exception during the lookup leaves the result null.
	 */
	protected static Proxy findHttpProxy() {
		AppException[] authCache = ProxyAuthenticator.getLoginCache();
		Proxy httpProxy = null;
		try {
			List<Proxy> proxies = ProxySelector.getDefault().select( new URI(strings[2]) );
			for (Proxy proxy : proxies) {
				if (authCache == null) {
					break;
				}
				if (proxy != null && proxy.type().equals(Proxy.Type.HTTP)) {
					httpProxy = proxy;
					break;
				}
			}
		} catch (Exception e) {}
		return httpProxy;
	}

	public static Selectable getListener() {
		return listener;
	}

	public static void setListener(Selectable listener) {
		ProxyManager.listener = listener;
	}

}
