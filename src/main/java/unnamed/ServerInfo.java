/*
 * Mutable record of a server's name, host, port and path with plain accessors. toString returns
 * only the name, so any list or combo box that renders the object shows just that name.
 */
package unnamed;

public class ServerInfo {
    String name;
    int port;
    String host;
    String path;

    public String getName() {
        return this.name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public int getPort() {
        return this.port;
    }

    public void setPort(final int port) {
        this.port = port;
    }

    public String getHost() {
        return this.host;
    }

    public void setHost(final String host) {
        this.host = host;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(final String path) {
        this.path = path;
    }

    /**
     * Returns null while no name has been set.
     */
    @Override
    public String toString() {
        return this.name;
    }
}
