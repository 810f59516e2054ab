<?xml version="1.0" encoding="UTF-8"?>
<!-- Test stylesheet: an order as XHTML; the customer's template comes from an import. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:import href="testcustomer.xsl"/>
  <xsl:template match="/order">
    <p>Order <xsl:value-of select="@id"/> for <xsl:apply-templates select="customer"/></p>
  </xsl:template>
</xsl:stylesheet>
