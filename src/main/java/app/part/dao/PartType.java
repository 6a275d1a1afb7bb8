package app.part.dao;

/**
 * Kind of a part record; parts default to PART.
 */
public enum PartType {
    PART
}
