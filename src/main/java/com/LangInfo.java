/*
 * XStream-mapped bean that holds a locale's language, country and variant plus a name, each stored
 * as an attribute of a langInfo element.
 */
package com;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.io.Serializable;

@XStreamAlias("langInfo")
public class LangInfo implements Serializable {
   // 属性名沿用已保存 XML 中的名称
   @XStreamAsAttribute
   @XStreamAlias("a")
   private String language;
   @XStreamAsAttribute
   @XStreamAlias("b")
   private String country;
   /**
    * The aliases do not follow field order: name is stored as d and variant as c. Changing any
    * alias would stop previously saved XML from mapping back onto these fields.
    */
   @XStreamAsAttribute
   @XStreamAlias("d")
   private String name;
   @XStreamAsAttribute
   @XStreamAlias("c")
   private String variant;

   public String getLanguage() {
      return this.language;
   }

   public void setLanguage(String language) {
      this.language = language;
   }

   public String getCountry() {
      return this.country;
   }

   public void setCountry(String country) {
      this.country = country;
   }

   public String getName() {
      return this.name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public String getVariant() {
      return this.variant;
   }

   public void setVariant(String variant) {
      this.variant = variant;
   }
}
