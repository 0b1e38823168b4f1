package com.welrozo.imsdk.types;

/**
 * Group notify state
 */
public enum  GroupNotifyState {
    /**
     * disable group notify
     */
    DISABLED (0),
    /**
     * enable group notify
     */
    ENABLED (1),;
    private final int value;
    private GroupNotifyState(int value){
        this.value = value;
    }

    /**
     * Get value
     * @return value
     */
    public int getValue() {
        return value;
    }

    /**
     * Find
     * @param value v
     * @return Notify state
     */
    public static GroupNotifyState findByValue(int value){
        // There is no -1 "unset" constant in this enum, unlike the others, so only 0 and 1 are
        // recognised.
        switch (value) {
            case 0:
                return DISABLED;
            case 1:
                return ENABLED;
        }
        // Any other value gives null.
        return null;
    }
}
