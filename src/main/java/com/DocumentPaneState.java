/*
 * Holds a document pane's state as a bean that XStream maps to and from XML under the alias
 * DocumentPaneState. The scalar fields are written as attributes and items as repeated elements
 * with no wrapper. link has no annotation, so it is written as a child element. The two
 * constructors build the two forms the fields allow: a named item list that starts disabled, or an
 * index, ratio and link that starts enabled.
 */
package com;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

@XStreamAlias("DocumentPaneState")
public class DocumentPaneState implements Serializable {

    @XStreamAsAttribute
    private Boolean enabled;

    @XStreamAsAttribute
    private String name;

    @XStreamImplicit
    private List<String> items;

    @XStreamAsAttribute
    private Integer index;

    @XStreamAsAttribute
    private Double ratio;

    private ListenerPair<DocumentPaneState, DocumentPaneState> link;

    /**
     * Leaves every field null, and isEnabled reads a null flag as false.
     */
    public DocumentPaneState() {
    }

    public DocumentPaneState(String name, List<String> items) {
        this.enabled = false;
        this.name = name;
        this.items = items;
    }

    public DocumentPaneState(int index, double ratio,
            ListenerPair<DocumentPaneState, DocumentPaneState> link) {
        this.enabled = true;
        this.index = index;
        this.ratio = ratio;
        this.link = link;
    }

    /**
     * Maps a null flag to false, so the returned Boolean is never null.
     */
    public Boolean isEnabled() {
        return enabled != null && enabled.booleanValue();
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public Double getRatio() {
        return ratio;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public ListenerPair<DocumentPaneState, DocumentPaneState> getLink() {
        return link;
    }

    public void setLink(ListenerPair<DocumentPaneState, DocumentPaneState> link) {
        this.link = link;
    }
}
