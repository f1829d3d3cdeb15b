/*
 * Serializable mutable bean holding a setting's name, enabled flag, type and attribute map.
 * getAttributes returns the stored map itself, so callers share it. Serialization needs the map
 * and its values to be serializable.
 */
package com;

import java.io.Serializable;
import java.util.Map;

public final class Setting implements Serializable {
    private String name;
    private boolean enabled;
    private String type;
    private Map<String, Object> attributes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<String, Object> attributes) {
        this.attributes = attributes;
    }
}
