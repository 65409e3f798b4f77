/*
 * Kinds of event a listing may be tagged with.
 */
package com.zalterel.ahoracine;

public enum Type {

	ANY, TEATRO, MONOLOGS, MUSIC, VISITAS, CENA, EXHIBI, EVENTS, CINE, CHILDREN, SCAPE, MAGIA
}
