package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.runtime.AppException;

public class ListHolder {
    List<ServerInfo> items;

    public ListHolder() {
        boolean ka = KeepAlivePolicy.isEnabled();
        try {
            items = new ArrayList<>();
            if (AppException.getState() != null) {
                KeepAlivePolicy.setEnabled(!ka);
            }
        } catch (AppException e) {
            throw e;
        }
    }

    public List<ServerInfo> getItems() {
        return items;
    }
    
    public void addItem(ServerInfo item) {
        this.items.add(item);
    }

}
