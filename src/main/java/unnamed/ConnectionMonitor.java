package unnamed;

import java.net.InetAddress;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class ConnectionMonitor {
    HashMap<Integer, Session> sessions;
    Thread monitorThread;
    Concurrency owner;
    int timeoutMillis;
    Object lock;
    private static final String[] strings;

    static {
        String[] values = new String[2];
        int count = 0;
        String text = "";
        int length = text.length();
        char chunkLength = '\u000b';
        int i = -1;

        while (true) {
            ++i;
            char[] chars = text.substring(i, i + chunkLength).toCharArray();
            int charCount = chars.length;
            int key = 23;
            int index = 0;
            while (true) {
                if (charCount <= index) {
                    break;
                }
                char current = chars[index];
                int mask;
                switch (index % 7) {
                    case 0: {
                        mask = 72;
                        break;
                    }
                    case 1: {
                        mask = 26;
                        break;
                    }
                    case 2: {
                        mask = 100;
                        break;
                    }
                    case 3: {
                        mask = 86;
                        break;
                    }
                    case 4: {
                        mask = 118;
                        break;
                    }
                    case 5: {
                        mask = 111;
                        break;
                    }
                    default: {
                        mask = 94;
                        break;
                    }
                }
                chars[index] = (char) (current ^ (key ^ mask));
                ++index;
            }
            String intern = new String(chars).intern();
            values[count++] = intern;
            i += chunkLength;
            if (i >= length) {
                break;
            }
            chunkLength = text.charAt(i);
        }
        strings = values;
    }

    ConnectionMonitor(Concurrency owner) {
        this.sessions = new HashMap<Integer, Session>();
        this.timeoutMillis = 1000;
        this.lock = new Object();
        this.owner = owner;
        this.monitorThread = new SessionMonitorThread(this);
        this.monitorThread.start();
    }

    void checkSessions() {
        final String[] flags = Concurrency.getFlags();
        final Iterator<Integer> sessionIterator = this.sessionIterator();
        final long currentTimeMillis = System.currentTimeMillis();

        int state;
        if (flags != null) {
            state = 0;
        } else {
            state = 1;
        }
        while (true) {
            if (state != 0) {
                if (!sessionIterator.hasNext()) {
                    if (flags == null) {
                        return;
                    }
                    state = 1;
                    continue;
                }
                state = 0;
                continue;
            }
            final Session session = this.sessions.get(sessionIterator.next());
            if (session != null) {
                final long idleMillis = currentTimeMillis - session.getLastActivity();
                if (currentTimeMillis - session.getLastPing() > this.timeoutMillis) {
                    session.ping();
                }
                if (currentTimeMillis - session.getLastActivity() >= Config.sessionTimeout) {
                    final String[] strings = ConnectionMonitor.strings;
                    Console.print(new StringBuilder(strings[0]).append(idleMillis / 1000L).append(strings[1]).append(session.address.getHostAddress()).append("").append(session.port).append(" ").append(new Date()).toString());
                    synchronized (this.lock) {
                        session.close();
                    }
                    state = 1;
                    continue;
                }
                state = 1;
                continue;
            }
            state = 1;
        }
    }

    void removeSession(final int id) {
        this.sessions.remove(Integer.valueOf(id));
    }

    Iterator<Integer> sessionIterator() {
        BufferedIterator bufferedIterator = null;
        synchronized (this.lock) {
            bufferedIterator = new BufferedIterator(this.sessions.keySet().iterator());
        }
        return bufferedIterator;
    }

    Session getOrCreateSession(final int id, final InetAddress inetAddress, final int port) {
        Session session = this.sessions.get(id);
        if (session == null) {
            session = new Session(this.owner, id, inetAddress, port);
            synchronized (this.lock) {
                this.sessions.put(id, session);
            }
        }
        return session;
    }
}
