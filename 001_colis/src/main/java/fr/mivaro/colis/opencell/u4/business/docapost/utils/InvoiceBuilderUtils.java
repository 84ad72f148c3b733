package fr.mivaro.colis.opencell.u4.business.docapost.utils;

import com.sun.xml.bind.marshaller.CharacterEscapeHandler;

import fr.mivaro.colis.opencell.u4.business.docapost.exception.DocapostServiceException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Scanner;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.jetbrains.annotations.NotNull;

public class InvoiceBuilderUtils {
    private InvoiceBuilderUtils() {

    }

    /**
     * Write an XML file to a valid one line string.
     *
     * @param xmlFilePath path of XML file.
     * @return the XML content on one line, without its XML declaration.
     * @throws DocapostServiceException if an error occurs.
     */
    @NotNull
    public static String getXmlFileContentAsString(Path xmlFilePath) throws DocapostServiceException {
        String xlmContentAsString = "";
        try (FileInputStream inputStream = new FileInputStream(xmlFilePath.toString());
             Scanner sc = new Scanner(inputStream, StandardCharsets.UTF_8)) {
            while (sc.hasNextLine()) {
                String line = sc.nextLine();
                // A line break between two tags, or before an indented line, is dropped; any other
                // becomes a single space, so wrapped text or attributes are not merged. The
                // declaration pattern runs on the whole buffer each pass, so a declaration split
                // over lines is still removed once its closing ?> arrives. Any <?xml...?>
                // instruction, such as <?xml-stylesheet ...?>, is removed too. An empty file
                // yields "".
                boolean betweenTags = xlmContentAsString.endsWith(">") && line.startsWith("<");
                String separator = betweenTags || line.isEmpty() || Character.isWhitespace(line.charAt(0)) ? "" : " ";
                xlmContentAsString = xlmContentAsString.concat(separator).concat(line)
                        .replaceAll("\\<\\?xml(.+?)\\?\\>", "")
                        .trim();
            }
        } catch (IOException e) {
            // Only the message is kept; the IOException is not attached as the cause.
            throw new DocapostServiceException(e.getMessage());
        }
        return xlmContentAsString;
    }

    /**
     * Convert an object to string
     *
     * @param object   object to marshal.
     * @param withXmlDeclaration when false, the output is marshalled as a fragment, without XML
     *                           declaration.
     * @return un objet de type StringWriter
     * @throws DocapostServiceException if an errors occurs.
     */
    @NotNull
    public static <T> StringWriter getStringWriter(T object, boolean withXmlDeclaration) throws DocapostServiceException {
        StringWriter sw = new StringWriter();
        try {
            Marshaller jaxbMarshaller = getMarshaller(object.getClass(), !withXmlDeclaration);
            jaxbMarshaller.marshal(object, sw);
        } catch (JAXBException e) {
            throw new DocapostServiceException(e.getMessage());
        }
        return sw;
    }

    /**
     * Create marshaller.
     *
     * @param type     objet type
     * @param fragment XML flag
     * @return marshaller
     */
    @NotNull
    static Marshaller getMarshaller(Class<?> type, boolean fragment) throws JAXBException {
        JAXBContext jaxbContext = JAXBContext.newInstance(type);
        Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
        jaxbMarshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
        jaxbMarshaller.setProperty(Marshaller.JAXB_FRAGMENT, fragment);
        jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.FALSE);
        // Characters are written unescaped, so text and attribute values must already be valid
        // XML.
        jaxbMarshaller.setProperty(CharacterEscapeHandler.class.getName(), (CharacterEscapeHandler) (ch, start, length, isAttVal, out) -> out.write(ch, start, length));
        return jaxbMarshaller;
    }
}
