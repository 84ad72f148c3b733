package fr.mivaro.colis.opencell.u3.business.constant.enums;

/**
 * Keys used in a message context.
 */
public enum ContextKeysEnum {

    // Topic of the message
    TOPIC("topic"),
    // Replay counter
    REPLAY_COUNT("replayCount"),

    // Replay status
    REPLAY_STATUS("replayStatus");

    /**
     * The name.
     */
    public final String label;

    /**
     * label is the key string used in the context, for example "replayCount".
     */
    ContextKeysEnum(final String label) {
      this.label = label;
    }
}
