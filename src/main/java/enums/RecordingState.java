package enums;

/**
 * States of the audio recording during an engagement.
 */
public enum RecordingState {
    CONTINUOUS,
    NOT_STARTED
}
