<?xml version="1.0" encoding="UTF-8"?>
<!-- Turns an editor's XHTML into DCF source: each block on a line of its own. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:x="http://www.w3.org/1999/xhtml">
  <xsl:output method="text"/>

  <!-- Line breaks within text become blanks, so that only blocks start lines. -->
  <xsl:template match="text()">
    <xsl:value-of select="translate(., '&#10;&#13;&#9;', '   ')"/>
  </xsl:template>

  <xsl:template name="block">
    <xsl:param name="tag"/>
    <xsl:text>&#10;</xsl:text>
    <xsl:value-of select="$tag"/>
    <xsl:apply-templates/>
    <xsl:text>&#10;</xsl:text>
  </xsl:template>

  <xsl:template match="p|x:p">
    <xsl:call-template name="block"><xsl:with-param name="tag" select="':p.'"/></xsl:call-template>
  </xsl:template>
  <xsl:template match="h1|h2|h3|x:h1|x:h2|x:h3">
    <xsl:call-template name="block"><xsl:with-param name="tag" select="concat(':', local-name(), '.')"/></xsl:call-template>
  </xsl:template>
  <xsl:template match="li|x:li">
    <xsl:call-template name="block"><xsl:with-param name="tag" select="':li.'"/></xsl:call-template>
  </xsl:template>

  <xsl:template match="ul|ol|x:ul|x:ol">
    <xsl:value-of select="concat('&#10;:', local-name(), '.&#10;')"/>
    <xsl:apply-templates/>
    <xsl:value-of select="concat('&#10;:e', local-name(), '.&#10;')"/>
  </xsl:template>

  <xsl:template match="b|strong|x:b|x:strong">
    <xsl:text>:hp2.</xsl:text><xsl:apply-templates/><xsl:text>:ehp2.</xsl:text>
  </xsl:template>
  <xsl:template match="i|em|x:i|x:em">
    <xsl:text>:hp1.</xsl:text><xsl:apply-templates/><xsl:text>:ehp1.</xsl:text>
  </xsl:template>

  <xsl:template match="br|x:br">
    <xsl:text>&#10;.br&#10;</xsl:text>
  </xsl:template>
</xsl:stylesheet>
