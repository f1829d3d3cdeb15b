package com;

/**
 * Name under which the settings, proxy and skin code reach the shared XStream facade {@link DescriptorReader}
 * (registerAnnotations, readXml, loadResource).
 */
public class XmlStorage extends DescriptorReader {
}
