package com.velnovex.yinsi;

/**
 * XML resource ids, type byte 0x14. Resources.getXml opens these as parsers, so they are not file
 * paths.
 */
public final class R$xml {
  public static final int backup_rules = 0x7f140000;
  public static final int data_extraction_rules = 0x7f140001;
  public static final int file_paths = 0x7f140002;
  public static final int network_security_config = 0x7f140003;

  /**
   * No instances; the class only holds static id constants.
   */
  private R$xml() {  }
}
