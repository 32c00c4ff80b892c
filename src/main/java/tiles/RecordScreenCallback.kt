package tiles

/** Told about screen recording by the screen-record tile. */
interface RecordScreenCallback
