/*
 * Holds a VersionInfo read lazily from a class-path XML resource through DescriptorReader,
 * together with an enabled switch and a one-time annotation registration. register is synchronized
 * and checks registered, so registerAnnotations for VersionInfo runs at most once. getResource
 * reads the resource on its first call and caches it in a static field.
 */
package com;

public class LazyResourceHolder {

    protected static VersionInfo resource = null;

    protected static boolean registered = false;

    private static boolean enabled = false;

    static {
        if (isEnabled()) {
            setEnabled(true);
        }
    }

    public static synchronized void register() {
        // register annotation
        if (!registered) {
            // The flag is set before registering, so if registerAnnotations throws it is not
            // retried.
            registered = true;
            DescriptorReader.registerAnnotations(VersionInfo.class);
        }
    }

    public static VersionInfo getResource() {
        // Caching tests for null, so a null result from readXml is read again on the next call.
        // The path is resolved through Startup.class.getResource.
        if (resource == null) {
            resource = (VersionInfo) DescriptorReader.readXml(Startup.class.getResource(resourcePath));
        }
        return resource;
    }

    public static void setEnabled(boolean enabled) {
        LazyResourceHolder.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isDisabled() {
        return !isEnabled();
    }

    /**
     * Assigned in the later static block; class initialization completes before any outside call
     * to getResource, so the path is set by then.
     */
    private static final String resourcePath;

    static {
        // XOR-obscured literal
        char[] cs = "".toCharArray();
        for (int q = 0; q < cs.length; q++) {
            int state;
            switch (q % 7) {
                case 0:
                    state = 91;
                    break;
                case 1:
                    state = 106;
                    break;
                case 2:
                    state = 3;
                    break;
                case 3:
                    state = 6;
                    break;
                case 4:
                    state = 62;
                    break;
                case 5:
                    state = 44;
                    break;
                default:
                    state = 110;
                    break;
            }
            cs[q] = (char) (cs[q] ^ (78 ^ state));
        }
        resourcePath = (new String(cs)).intern();
    }
}
