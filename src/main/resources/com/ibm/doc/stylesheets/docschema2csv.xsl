<?xml version="1.0" encoding="UTF-8"?>
<!-- Turns an XSD into CSV: a line "name,type" for each named element. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:xs="http://www.w3.org/2001/XMLSchema">
  <xsl:output method="text"/>

  <xsl:template match="/">
    <xsl:for-each select="//xs:element[@name]">
      <xsl:value-of select="concat(@name, ',', @type, '&#10;')"/>
    </xsl:for-each>
  </xsl:template>
</xsl:stylesheet>
