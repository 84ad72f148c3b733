/*
 * Runs each file-driven job end to end in one Spring Boot context with an embedded Kafka broker.
 * Each test drops files under a shared temporary base folder, then polls either an output folder
 * or a topic until the expected result shows up. The static block creates the base and its input
 * and working folders, and base() passes that path to the context as u4.base. write() creates
 * missing parent folders, waitFor() retries a condition for about 40 seconds, and record() scans a
 * topic from its first offset. Because of that scan, a record sent before the test starts reading
 * is still found.
 */
package fr.mivaro.colis.opencell.u4;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import fr.mivaro.colis.protobuf.events.parcel.billing.Billing;
import fr.mivaro.colis.protobuf.opencell.export.billing.customerprices.Customerprices;
import fr.mivaro.colis.protobuf.opencell.export.billing.pricelist.Pricelist;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.kafka.clients.consumer.Consumer;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.common.TopicPartition;
import org.apache.kafka.common.serialization.ByteArrayDeserializer;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.kafka.core.DefaultKafkaConsumerFactory;
import org.springframework.kafka.test.EmbeddedKafkaBroker;
import org.springframework.kafka.test.context.EmbeddedKafka;
import org.springframework.kafka.test.utils.KafkaTestUtils;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * Each job of the program, as its own configuration wires it: files dropped in the input folders,
 * results read from the output folders or from the embedded broker.
 */
@SpringBootTest(properties = "spring.kafka.bootstrap-servers=${spring.embedded.kafka.brokers}")
@EmbeddedKafka(partitions = 1, topics = {"u4-bi-sfactu01", "u4-bi-sfactu02", "u4-bi-sfactu03", "u4-bi-sfactu05",
        "u4-bi-sfactu06", "u4-bi-sfactu07", "u4-bi-sfactu08", "u4-bi-sfactu09", "u4-bi-sfactu10",
        "u4-coliship-pricelist", "u4-coliship-customerprices", "u4-facettefinanciere"})
class U4JobsTest {

    // Root of every folder the tests read and write. It is set once for the whole class and shared
    // by all tests, so each test uses its own file names and record keys to avoid picking up
    // another test's results.
    static final Path BASE;

    static {
        try {
            // The folders the watchers need before the start: inputs, and the working folders
            // written with plain streams.
            BASE = Files.createTempDirectory("u4");
            for (String dir : List.of("bi/input", "coliship/input", "docapost/input", "edi/input", "edi/working",
                    "eliven/input", "eliven/working", "refcli/input", "refcli/working", "infoservice/input",
                    "infoservice/working", "infoca/input", "infoca/working", "infocachr/input", "infocachr/working",
                    "facettefinanciere/billing/input", "facettefinanciere/taxation/input")) {
                // createDirectories also makes the nested parents, such as
                // facettefinanciere/billing, and does nothing when the folder already exists.
                Files.createDirectories(BASE.resolve(dir));
            }
        } catch (IOException e) {
            // A checked exception cannot leave a static initializer, so it is wrapped; the class
            // then fails to load and every test in it errors instead of running against missing
            // folders.
            throw new IllegalStateException(e);
        }
    }

    @DynamicPropertySource
    static void base(DynamicPropertyRegistry registry) {
        // The supplier is read when the context resolves u4.base, so every folder the assertions
        // below look at is expected to sit under this temporary base.
        registry.add("u4.base", BASE::toString);
    }

    // Used only by record() to build consumer properties that point at the embedded broker.
    @Autowired
    EmbeddedKafkaBroker broker;

    // Thirteen columns; every test row lists thirteen values in this order, with empty date_fin
    // and date_fac left as consecutive commas in the daily rows.
    static final String BI_HEADER = "cod_dfa,per_fac,cod_cycle,cod_payeur,cod_trafic,cod_acti,cod_tva,ind_cap,datchgt,"
            + "date_fin,date_fac,total_mtht,total_mtht_reduc\n";

    @Test
    void biDailyAggregatesRowsToSFactu07And08() throws Exception {
        // Two rows share every key column and differ only in total_mtht, 10.5 and 2.5. They are
        // expected to come out as a single record with 10.5 + 2.5 = 13.0 on each of the two
        // topics.
        write("bi/input/U4ExtractionDaily_1.csv", BI_HEADER
                + "D1,202401,3,P1,T1,A1,V1,0,2024-01-31 10:00:00.0,,,10.5,1\n"
                + "D1,202401,3,P1,T1,A1,V1,0,2024-01-31 10:00:00.0,,,2.5,1\n");

        // The payer code P1 is passed as the text filter, so an S_FACTU08 record for another payer
        // written by another test is skipped.
        JsonNode sFactu08 = new ObjectMapper().readTree(record("u4-bi-sfactu08", "S_FACTU08", "P1").value());
        assertThat(sFactu08.get("codPayeur").asText()).isEqualTo("P1");
        assertThat(sFactu08.get("totalMtht").asDouble()).isEqualTo(13.0);
        JsonNode sFactu07 = new ObjectMapper().readTree(record("u4-bi-sfactu07", "S_FACTU07", "P1").value());
        // The datchgt value 2024-01-31 10:00:00.0 is expected to come back as the date alone,
        // written yyyyMMdd without separators.
        assertThat(sFactu07.get("datchgtD").asText()).isEqualTo("20240131");
        assertThat(sFactu07.get("totalMtht").asDouble()).isEqualTo(13.0);
        // Checked after the topics: the input file must end up moved to bi/done.
        waitFor(() -> Files.exists(BASE.resolve("bi/done/U4ExtractionDaily_1.csv")));
    }

    @Test
    void biMonthlySendsSevenReports() throws Exception {
        // One monthly row, with date_fin and date_fac filled in this time.
        write("bi/input/U4ExtractionMonthly_1.csv", BI_HEADER
                + "D1,202402,1,P1,T1,A1,V1,0,2024-02-29 10:00:00.0,2024-02-29 00:00:00.0,2024-03-01 00:00:00.0,4,0\n");

        // Here record() filters by key only, so it takes the first S_FACTUnn record on each topic.
        // No other test in this class writes to these seven topics.
        for (String type : List.of("01", "02", "03", "05", "06", "09", "10")) {
            JsonNode report = new ObjectMapper().readTree(record("u4-bi-sfactu" + type, "S_FACTU" + type).value());
            assertThat(report.get("perFac").asText()).isEqualTo("202402");
        }
        waitFor(() -> Files.exists(BASE.resolve("bi/done/U4ExtractionMonthly_1.csv")));
    }

    @Test
    void biGroupsWithEqualHashCodesStaySeparate() throws Exception {
        // (C0014, cycle 2) and (C0031, cycle 1) give the same SFactu08 hash code.
        write("bi/input/U4ExtractionDaily_2.csv", BI_HEADER
                + "D1,202401,2,C0014,T1,A1,V1,0,2024-01-31 10:00:00.0,,,10.5,1\n"
                + "D1,202401,1,C0031,T1,A1,V1,0,2024-01-31 10:00:00.0,,,2.5,1\n");

        // A lookup by payer code returns each group's own record. If the two groups were merged,
        // one record would hold 13.0 and both amount checks would fail.
        JsonNode first = new ObjectMapper().readTree(record("u4-bi-sfactu08", "S_FACTU08", "C0014").value());
        assertThat(first.get("totalMtht").asDouble()).isEqualTo(10.5);
        JsonNode second = new ObjectMapper().readTree(record("u4-bi-sfactu08", "S_FACTU08", "C0031").value());
        assertThat(second.get("totalMtht").asDouble()).isEqualTo(2.5);
    }

    @Test
    void biBadDateOrUnknownNameGoesToError() throws Exception {
        // This datchgt lacks the trailing .0 that the other rows carry, and Report.csv does not
        // follow the U4ExtractionDaily naming. Both files must land in bi/error.
        write("bi/input/U4ExtractionDaily_bad.csv", BI_HEADER + "D1,202401,3,P1,T1,A1,V1,0,2024-01-31 10:00:00,,,1,1\n");
        write("bi/input/Report.csv", BI_HEADER);

        waitFor(() -> Files.exists(BASE.resolve("bi/error/U4ExtractionDaily_bad.csv"))
                && Files.exists(BASE.resolve("bi/error/Report.csv")));
    }

    @Test
    void colishipSendsPriceListsAndCustomerPrices() throws Exception {
        // The zip, the JSON and the .done marker share the base name 20240115_X, and the marker is
        // written last, after both data files exist.
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(BASE.resolve("coliship/input/20240115_X.zip")))) {
            zip.putNextEntry(new ZipEntry("prices/X_-_Y_-_TARIF_A.csv"));
            // The columns are semicolon-separated with typed header names, and the POIDS range is
            // written low|high. Zone B comes first in the file, yet the assertion below expects
            // zone A first, so the zones are expected to come out sorted.
            zip.write(("ZONE[text];POIDS[range-numeric];priceWithoutTax[number]\n"
                    + "B;0|1;3.5\nA;0|1;1.5\nA;1|2;2.5\n").getBytes(StandardCharsets.UTF_8));
        }
        write("coliship/input/20240115_X.json", "[\n{\"header\":{\"uuid\":\"h1\"},\"body\":{\"accountNumber\":\"ACC1\"}},\n"
                + "{\"body\":{\"accountNumber\":\"ACC2\"}}]\n");
        write("coliship/input/20240115_X.done", "");

        // The record key TARIF_A.csv is the entry name without its prices/ folder and its X_-_Y_-_
        // prefix.
        Pricelist.PriceListMessage priceList = Pricelist.PriceListMessage.parseFrom(record("u4-coliship-pricelist", "TARIF_A.csv").value());
        // The production date-time must carry exactly two fractional second digits and a
        // four-digit offset with no colon.
        assertThat(priceList.getHeader().getProductionDateTime()).matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d\\.\\d\\d[+-]\\d{4}");
        // The effective date 2024-01-15 matches the 20240115 prefix of the dropped files.
        assertThat(priceList.getBody().getEffectiveDate()).isEqualTo("2024-01-15");
        assertThat(priceList.getBody().getPriceListList()).extracting(Pricelist.PriceListItem::getTariffZone).containsExactly("A", "B");
        // Zone A's rows 0|1 at 1.5 and 1|2 at 2.5 become two weight steps whose highest values are
        // the upper bounds 1.0 and 2.0, each keeping its net price.
        assertThat(priceList.getBody().getPriceList(0).getWeightStepList())
                .extracting(Pricelist.PriceListWeightStep::getHighestValueForWeightStep, Pricelist.PriceListWeightStep::getNetPrice)
                .containsExactly(org.assertj.core.groups.Tuple.tuple(1.0, 1.5), org.assertj.core.groups.Tuple.tuple(2.0, 2.5));
        // One customer-prices record is expected per element of the JSON array, keyed by
        // accountNumber. The first element's header uuid h1 must be carried into the message.
        assertThat(Customerprices.CustomerPricesMessage.parseFrom(record("u4-coliship-customerprices", "ACC1").value())
                .getHeader().getUuid()).isEqualTo("h1");
        // ACC2 has no header, so the test only requires that a record with this key exists;
        // record() throws if none arrives.
        record("u4-coliship-customerprices", "ACC2");
        waitFor(() -> Files.exists(BASE.resolve("coliship/done/20240115_X.done")));
        // The marker reaches coliship/done and the input folder ends empty, so the zip and the
        // JSON must have left it as well.
        assertThat(BASE.resolve("coliship/input")).isEmptyDirectory();
    }

    @Test
    void colishipRowWithoutWeightRangeGoesToError() throws Exception {
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(BASE.resolve("coliship/input/20240116_Y.zip")))) {
            zip.putNextEntry(new ZipEntry("prices/X_-_Y_-_TARIF_B.csv"));
            // The weight is a single value 1 instead of a low|high range, which must send the set
            // to coliship/error.
            zip.write("ZONE[text];POIDS[range-numeric];priceWithoutTax[number]\nA;1;1.5\n".getBytes(StandardCharsets.UTF_8));
        }
        write("coliship/input/20240116_Y.json", "[\n{\"body\":{\"accountNumber\":\"ACC3\"}}]\n");
        write("coliship/input/20240116_Y.done", "");

        waitFor(() -> Files.exists(BASE.resolve("coliship/error/20240116_Y.done")));
    }

    @Test
    void docapostBuildsGzippedLotFile() throws Exception {
        write("docapost/input/LOT1/PA1/PA.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<PA-references><code>PA1</code></PA-references>\n");
        write("docapost/input/LOT1/PA1/F1.xml", "<?xml version=\"1.0\"?>\n<facture><num>F1</num>\n<libelle>Frais de\nport</libelle>\n<F-annexe-sc/></facture>\n");
        write("docapost/input/LOT1/PA1/F1.done/A1.xml", "<annexe>A1</annexe>\n");
        // The lot marker is written after all of LOT1's files are in place.
        write("docapost/input/LOT1/LOT1.done", "");

        LocalDate today = LocalDate.now();
        // The output name is built from the current date as yyyy_MM_dd, so the expected path
        // follows the clock of the machine running the test.
        String name = "lot-" + today.format(DateTimeFormatter.ofPattern("yyyy_MM_dd")) + ".xml.gz";
        Path output = BASE.resolve("docapost/output/" + name);
        waitFor(() -> Files.exists(output));
        String xml = gunzip(output);
        // The expected group shows the transformation: the XML prologs are dropped, the newline
        // inside libelle becomes a space, and the empty F-annexe-sc element is replaced by the
        // content of F1.done/A1.xml.
        assertThat(xml).contains("<total-plis>1</total-plis>", "<nb-factures-fichier>1</nb-factures-fichier>",
                "<groupe><PA-references><code>PA1</code></PA-references><facture><num>F1</num><libelle>Frais de port</libelle><annexe>A1</annexe></facture></groupe>");
        // The archive copy sits in a yyyy_MM month folder under the same file name.
        Path archive = BASE.resolve("docapost/archive/" + today.format(DateTimeFormatter.ofPattern("yyyy_MM")) + "/" + name);
        // The test also waits until the LOT1 folder is emptied, so the second lot below starts
        // only after the first is fully handled.
        waitFor(() -> Files.exists(archive) && BASE.resolve("docapost/input/LOT1").toFile().list().length == 0);
        // After decompression, the archived copy must hold the same XML text as the output.
        assertThat(gunzip(archive)).isEqualTo(xml);

        // A second lot the same day gets its own numbered file.
        write("docapost/input/LOT2/PA2/PA.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<PA-references><code>PA2</code></PA-references>\n");
        write("docapost/input/LOT2/LOT2.done", "");
        // The second output inserts _2 before .xml.gz rather than overwriting the first file.
        Path second = BASE.resolve("docapost/output/" + name.replace(".xml.gz", "_2.xml.gz"));
        waitFor(() -> Files.exists(second));
        assertThat(gunzip(second)).contains("<code>PA2</code>");
        // The first output is read again to show the second lot left it untouched.
        assertThat(gunzip(output)).isEqualTo(xml);
    }

    @Test
    void ediWritesHeaderArchivesAndTransfers() throws Exception {
        // The first line is six letters followed by eight digits; the following lines are data.
        write("edi/input/INVOIC_1", "ABCDEF12345678\nL2\nL3\n");

        Path transfer = BASE.resolve("edi/transfer/INVOIC_1.dispo");
        waitFor(() -> Files.exists(transfer));
        String content = Files.readString(transfer);
        // The first 362 characters are the generated header, which takes the place of the input's
        // first line.
        String header = content.substring(0, 362);
        assertThat(header).startsWith("HHH001INVOIC999994999998PISXFR.949994.");
        assertThat(header.substring(56, 88).trim()).isEqualTo("LOCAL");
        // The input's first line is split into the header: its eight digits appear at 187..195 and
        // its six letters at 296..302.
        assertThat(header.substring(187, 195)).isEqualTo("12345678");
        assertThat(header.substring(296, 302)).isEqualTo("ABCDEF");
        // The body keeps the newline after the header, but the input's final newline is gone:
        // L2\nL3\n becomes \nL2\nL3.
        assertThat(content.substring(362)).isEqualTo("\nL2\nL3");
        // The archive holds exactly what was transferred, and the input file is removed.
        assertThat(BASE.resolve("edi/archive/" + LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy_MM")) + "/INVOIC_1")).hasContent(content);
        assertThat(BASE.resolve("edi/input/INVOIC_1")).doesNotExist();
    }

    @Test
    void ediBadHeaderGoesToError() throws Exception {
        // SHORT cannot supply the six letters and eight digits that the header takes from the
        // first line, so the file goes to edi/error and no .dispo file is written.
        write("edi/input/INVOIC_2", "SHORT\nL2\n");

        waitFor(() -> Files.exists(BASE.resolve("edi/error/INVOIC_2")));
        assertThat(BASE.resolve("edi/transfer/INVOIC_2.dispo")).doesNotExist();
    }

    @ParameterizedTest
    @ValueSource(strings = {"ELIVEN", "REFCLI"})
    void flatFileGetsHhh001HeaderAndGoesToTransfer(String flux) throws Exception {
        // The folder is the lowercased flow name, eliven or refcli, matching folders made in the
        // static block.
        String dir = flux.toLowerCase();
        write(dir + "/input/" + flux + "_1", "a\nb\n");

        Path transfer = BASE.resolve(dir + "/transfer/" + flux + "_1");
        waitFor(() -> Files.exists(transfer));
        String content = Files.readString(transfer);
        // This header is 312 characters long and contains the flow name twice. As in the edi case,
        // the input a\nb\n becomes \na\nb after it.
        assertThat(content.substring(0, 312)).startsWith("HHH001" + flux + "000000000000" + flux + ".000000.");
        assertThat(content.substring(312)).isEqualTo("\na\nb");
        assertThat(BASE.resolve(dir + "/input/" + flux + "_1")).doesNotExist();
    }

    @ParameterizedTest
    @CsvSource({"infoservice,DJQ0AAAA_T1", "infoca,INFOCA.T1", "infocachr,INFOCA_CHR_T1"})
    void infoFileWithDoneMarkerGoesToTransfer(String dir, String fileName) throws Exception {
        // The data file and its .done marker are separate files, and the marker is written second.
        write(dir + "/input/" + fileName, "l1\nl2\n");
        write(dir + "/input/" + fileName + ".done", "");

        Path transfer = BASE.resolve(dir + "/transfer/" + fileName);
        // Waiting also for the marker to disappear shows the job consumed it, not only that the
        // data was copied.
        waitFor(() -> Files.exists(transfer) && !Files.exists(BASE.resolve(dir + "/input/" + fileName + ".done")));
        String content = Files.readString(transfer);
        // Only infocachr adds a 41-column quoted header row and drops the final newline;
        // infoservice and infoca must deliver the content unchanged.
        if (dir.equals("infocachr")) {
            assertThat(content.split("\n")[0].split(";")).hasSize(41).startsWith("\"Compte client\"");
            assertThat(content).endsWith("\"Poids (grammes)\"\nl1\nl2");
        } else {
            assertThat(content).isEqualTo("l1\nl2\n");
        }
        assertThat(BASE.resolve(dir + "/input/" + fileName)).doesNotExist();
    }

    @ParameterizedTest
    @CsvSource({"infoservice,DJQ0AAAA_T2", "infoca,INFOCA.T2", "infocachr,INFOCA_CHR_T2"})
    void infoFileWhoseTransferNameIsTakenKeepsItsDoneMarker(String dir, String fileName) throws Exception {
        // A file with the same name already sits in transfer, written before the input, so
        // delivery is expected to be blocked.
        write(dir + "/transfer/" + fileName, "earlier");
        write(dir + "/input/" + fileName, "l1\n");
        write(dir + "/input/" + fileName + ".done", "");

        // The data still moves to working, which shows the job picked it up.
        waitFor(() -> Files.exists(BASE.resolve(dir + "/working/" + fileName)));
        // The one-second pause gives the job time to remove the marker or overwrite the transfer
        // file if it were going to, so the two assertions test its absence.
        Thread.sleep(1000);
        assertThat(BASE.resolve(dir + "/input/" + fileName + ".done")).exists();
        assertThat(BASE.resolve(dir + "/transfer/" + fileName)).hasContent("earlier");
    }

    @ParameterizedTest
    @ValueSource(strings = {"billing", "taxation"})
    void facetteFinanciereSendsParcelBillingEvent(String kind) throws Exception {
        // Minimal JSON holding only header.uuid, keyed on the topic by its file name.
        write("facettefinanciere/" + kind + "/input/" + kind + "_1.json", "{\"header\":{\"uuid\":\"" + kind + "-1\"}}");

        Billing.ParcelBillingEventMessage message = Billing.ParcelBillingEventMessage.parseFrom(
                record("u4-facettefinanciere", kind + "_1.json").value());
        assertThat(message.getHeader().getUuid()).isEqualTo(kind + "-1");
        // Success is judged by the file leaving working without appearing in error.
        waitFor(() -> !Files.exists(BASE.resolve("facettefinanciere/" + kind + "/working/" + kind + "_1.json")));
        assertThat(BASE.resolve("facettefinanciere/" + kind + "/error/" + kind + "_1.json")).doesNotExist();
    }

    private static void write(String relativePath, String content) throws IOException {
        // Relative to BASE, so callers pass paths such as bi/input/x.csv.
        Path path = BASE.resolve(relativePath);
        // Creates folders the static block did not make, such as the docapost lot folders or an
        // already-occupied transfer folder.
        Files.createDirectories(path.getParent());
        // Files.writeString writes UTF-8.
        Files.writeString(path, content);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 tries 100 ms apart, about 40 seconds in total; the loop ends early as soon as
        // the condition holds.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        // Checked once more after the loop, so a timeout fails as an assertion instead of
        // returning quietly.
        assertThat(condition.getAsBoolean()).isTrue();
    }

    private static String gunzip(Path path) throws IOException {
        try (InputStream in = new GZIPInputStream(Files.newInputStream(path))) {
            // The decompressed bytes are read as UTF-8 text, so outputs can be compared as
            // strings.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** First record with this key on the topic, read from the beginning. */
    private ConsumerRecord<String, byte[]> record(String topic, String key) {
        // Passes no text filter, so only the key selects the record.
        return record(topic, key, "");
    }

    /** First record with this key whose value holds this text. */
    private ConsumerRecord<String, byte[]> record(String topic, String key, String text) {
        // Auto commit is off and the partition is assigned by hand below, so the group id and its
        // committed offsets play no part.
        Map<String, Object> props = KafkaTestUtils.consumerProps("u4-test", "false", broker);
        try (Consumer<String, byte[]> consumer = new DefaultKafkaConsumerFactory<>(props, new StringDeserializer(),
                new ByteArrayDeserializer()).createConsumer()) {
            // Only partition 0 is read, which is enough because every topic is created with one
            // partition.
            TopicPartition partition = new TopicPartition(topic, 0);
            consumer.assign(List.of(partition));
            // Seeking to the beginning makes records sent before this consumer existed visible,
            // which the tests need because they read after writing.
            consumer.seekToBeginning(List.of(partition));
            // Gives up after 40 seconds; each poll waits at most 500 ms.
            long end = System.currentTimeMillis() + 40_000;
            while (System.currentTimeMillis() < end) {
                for (ConsumerRecord<String, byte[]> consumerRecord : consumer.poll(Duration.ofMillis(500))) {
                    // The value is decoded as UTF-8 only for this text match; the record returned
                    // still holds the raw bytes, which the protobuf tests parse.
                    if (key.equals(consumerRecord.key())
                            && new String(consumerRecord.value(), StandardCharsets.UTF_8).contains(text)) {
                        return consumerRecord;
                    }
                }
            }
        }
        // Reached only when no matching record arrived within the 40 seconds.
        throw new AssertionError("no record " + key + " on " + topic);
    }
}
