/*
 * Maps a Payload to and from XML with XStream, taking attribute and node names from a table
 * decoded once in the static initializer. marshal writes the name, marker and label as attributes.
 * It then writes a lone text or a lone reference inline as the element's value, with its extra
 * data as attributes, and otherwise hands both lists to nested conversion. unmarshal reads
 * attributes and the element value, then rebuilds the lists either from child elements or, when
 * there are none, as a single entry made from the inline value.
 */
package com;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.util.ArrayList;
import java.util.List;

public class ItemConverter implements Converter {

  private final static String[] attributeNames;
  // decodes the attribute and node names, stored in two encoded blocks
  static {
    final String[] names = new String[17];
    int i = 0;
    String s = "";
    int l = "".length();
    int c = 6;
    int j = -1;
    int r = 83;
    boolean last = false;
    // The decoding uses the same scheme as the date converter. Chunk lengths start at 6 for the
    // first block and 3 for the second, and each later length is read inline after the previous
    // chunk.
    for (;;) {
      j++;
      final char[] cs = s.substring(j, j + c).toCharArray();
      for (int k = 0; k < cs.length; k++) {
        int rk;
        switch (k%7) {
          case 0: rk=112;break;
          case 1: rk=41;break;
          case 2: rk=64;break;
          case 3: rk=74;break;
          case 4: rk=23;break;
          case 5: rk=127;break;
          default: rk=45;break;
        }
        cs[k] = (char)(cs[k] ^ r ^ rk);
      }
      names[i++] = new String(cs).intern();
      if ((j+=c)<l) {
        c = s.charAt(j);
        continue;
      }
      if (last) {
        break;
      }
      last = true;
      s = "";
      l = "".length();
      c = 3;
      j = -1;
      r = 55;
    }
    attributeNames = names;
  }
  
  @Override
  public boolean canConvert(Class type) {
    // Because canonical names are compared, a Payload class from another class loader also
    // matches. A type with no canonical name, such as an anonymous class, yields null and does not
    // match.
    return Payload.class.getCanonicalName().equals(type.getCanonicalName());
  }

  @Override
  public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {

    final String[] NAME = Payload.names();
    final Payload item = (Payload)source;
    if (item.getName()!= null) {writer.addAttribute(attributeNames[4], item.getName());} 
    
    if (item.getMarker()!= null) {writer.addAttribute(attributeNames[11], item.getMarker().toString());} 
    if (item.getLabel()!= null) {writer.addAttribute(attributeNames[0], item.getLabel());} 
    
    // a single text or a single reference is written inline as the element's value
    if ((item.getTexts()!=null) && (item.getTexts().size()== 1) && ((item.getRefs()== null) || (item.getRefs().size()==0))) {
      // A null or empty refs list counts as no references, so exactly one text with no refs takes
      // this branch.
      final TextValue text = item.getTextAt(0);
      if (text.getNote()!=null) {writer.addAttribute(attributeNames[6], text.getNote());}
      writer.setValue(text.getText());
    } else if ((item.getRefs()!=null) && (item.getRefs().size()== 1) && ((item.getTexts()== null) || (item.getTexts().size()==0))) {
      final ElementValue ref = item.getRefAt(0);
      if (ElementConverter.hasKind(ref)) {writer.addAttribute(attributeNames[12], ref.getKind().toString());}
      if (ElementConverter.hasRef(ref)) {writer.addAttribute(attributeNames[1], ref.getRef().toString());}
      if (ElementConverter.hasTarget(ref)) {writer.addAttribute(attributeNames[16], ref.getTarget().toString());}
      // A fixed value from the table is written as an attribute. unmarshal compares an attribute
      // against that same value to decide that an inline value is a reference rather than a text.
      writer.addAttribute(attributeNames[6], attributeNames[10]);
      writer.setValue(ref.getValue());
    } else {
      // This branch is reached for two or more entries, or for a mix such as one text plus one
      // ref. Both lists are then passed on even if one is null, and when both are null or empty an
      // empty value is written.
      if ((item.getTexts()!=null) && (item.getTexts().size()>0) || ((item.getRefs()!=null) && (item.getRefs().size()>0))) {
        context.convertAnother(item.getTexts());
        context.convertAnother(item.getRefs());
      } else {
        writer.setValue("");
      }
    }
    
  }

  @Override
  public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
    final Payload result = new Payload();
    final String[] NAME = Payload.names();
    result.setName(reader.getAttribute(attributeNames[3]));
    final String marker = reader.getAttribute(attributeNames[14]);
    // Only the first character of the marker is kept; an empty attribute string makes charAt(0)
    // throw StringIndexOutOfBoundsException.
    result.setMarker((marker != null)?Character.valueOf(marker.charAt(0)):null);
    result.setLabel(reader.getAttribute(attributeNames[2]));
    // All attributes and the element value are read before moving down into children, while the
    // reader is still positioned on this element.
    final String textNote = reader.getAttribute(attributeNames[8]);
    final ElementKind refKind = ElementConverter.parseKind(reader.getAttribute(attributeNames[7]));
    final BubbleCallback refMode = ElementConverter.parseMode(reader.getAttribute(attributeNames[15]));
    final Integer refCount = ElementConverter.parseCount(reader.getAttribute(attributeNames[5]));
    final String textOrValue = reader.getValue();
    final List<TextValue> texts = new ArrayList<>();
    final List<ElementValue> refs = new ArrayList<>();
    // Children with any other node name are skipped. The moveUp after each moveDown returns the
    // reader to this element.
    while (reader.hasMoreChildren()) {
      reader.moveDown();
      if (reader.getNodeName().equals(attributeNames[13])) {
        final TextValue text = (TextValue) context.convertAnother(result, TextValue.class);
        texts.add(text);
      } else if (reader.getNodeName().equals(attributeNames[9])){
        final ElementValue ref = (ElementValue) context.convertAnother(result, ElementValue.class);
        refs.add(ref);
      }
      reader.moveUp();
    }

    // Child elements take priority over the inline value. An empty list is stored as null, so a
    // payload built only from text children gets null refs.
    if ((texts.size()!=0) || (refs.size()!=0)) {
      result.setTexts(texts.size()>0?(ArrayList<TextValue>) texts:null);
      result.setRefs(refs.size()>0?(ArrayList<ElementValue>) refs:null);
      return result;
    } else if ((textNote!=null) && (textNote.equals(attributeNames[10]))) {
      result.setRefs(CollectionUtil.toList(new ElementValue[]{new ElementValue(refKind, refMode, refCount, textOrValue)}));
      result.setTexts(null);
    } else {
      result.setTexts(CollectionUtil.toList(new TextValue[]{new TextValue(textOrValue, textNote)}));
      result.setRefs(null);
    }

    return result;
  }

}
