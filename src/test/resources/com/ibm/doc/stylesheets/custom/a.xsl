<!-- Test stylesheet found on the classpath when no custom directory is set. -->
<classpath/>
