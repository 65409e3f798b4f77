/*
 * Holds one listing: its cleaned title, start time, channel code and category text, and turns them
 * into display, search and share strings. setName strips a programme-block prefix such as 'CINE
 * CUATRO: ' from the title, but only for channel codes taken from the part after the hyphen in its
 * category argument. getCanal reads the same kind of code from lugar and returns the matching
 * Canal. As a side effect it fills the channel name that getDescription and getShare print, so it
 * must run before those two or they show an empty channel. getTipo sorts the free-text tipo into a
 * Type.
 */
package com.zalterel.ahoracine;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.Normalizer;
import java.util.regex.Pattern;

public class Event {
    /**
     * Separators tried after a token; the colon-plus-space form is checked first, so the offset it
     * gives also covers the space.
     */
    private String colon = ":";
    private String colonSpace = ": ";
    /**
     * Prefixes are compared against an uppercased, accent-stripped title, so they are written
     * without accents. The scan stops at the first token the title starts with. A longer token
     * must therefore come before any shorter one it begins with: 'LAOTRA SALA: CLASICOS' precedes
     * 'LAOTRA SALA', and every 'CINE ...' entry precedes 'CINE'.
     */
    private String[] tokens = new String[] {
        "HISTORIA DE NUESTRO CINE"
        ,"CINE CUATRO"
        ,"MAX CINE"
        ,"LAOTRA SALA: CLASICOS"
            ,"LAOTRA SALA"
            ,"CINEFILIES"
            ,"CINE EXITO"
            ,"SUPERCINE"
            ,"ENAMORATE EN NOVA"
            ,"EL MEGAHIT SIN CORTES"
            ,"LA GRAN PEL.LICULA"
            ,"CINE DE MEDIANOCHE"
            ,"SESION DOBLE"
            ,"CINE WESTERN"
            ,"EL CINE DE LA 2"
            ,"EL BLOCKBUSTER"
            ,"CINE CLAN"
            ,"ULTIMA SESSIO"
            ,"CINE PARA RECORDAR"
            ,"CINE DE COMEDIA"
            ,"SESION DE TARDE"
            ,"MULTICINE"
            ,"HOME CINEMA"
            ,"SOBREMESA DE CINE"
            ,"TARDA DE CINE"
            ,"SIEMPRE CINE"
            ,"BARCELONA... I ACCIO"
            ,"VIVA EL CINE ESPANOL"
            ,"CINE DE COPLA"
            ,"LA PELICULA DE LA SEMANA"
            ,"VERSION ESPANOLA. ULTIMA SESION"
            ,"VERSION ESPANOLA"
            ,"IMPRESCINDIBLES"
            ,"TOP CINE"
            ,"CINE ESPANOL"
            ,"CINE DEL OESTE"
            ,"EL TAQUILLAZO"
            ,"LA NOCHE DEL DIRECTOR"
            ,"CLASSICS SENSE INTERRUPCIONS"
            ,"DIAS DE CINE CLASICO"
            ,"MARTES LETAL"
            ,"CINEMATRIX"
            ,"CINE SUPERNOVA"
            ,"LA NOCHE DE..."
            ,"CINE CON ESTRELLA"
            ,"NOCHE DE PELICULA"
            ,"CINE DE NOCHE"
            ,"CINE A LO BESTIA"
            ,"AMOR Y CRIMEN"
            ,"CINE VIERNES"
            ,"EL PELICULON"
            ,"CON LAS BOTAS PUESTAS"
            ,"CINEMA SENSE INTERRUPCIONS"
            ,"SOFA, CINE Y DIVINITY"
            ,"ENAMORATE EN SAN VALENTIN"
            ,"WESTERN"
            ,"ESPECIAL CINEMA"
            ,"DOCUMENTALES ANDALUCES"
            ,"CINE CLASICO SIN CORTES"
            ,"ESPECIAL SAN VALENTIN"
            ,"CINEOLE"
            ,"EL DOCUMENTAL"
            ,"CINE FAMILIAR"
            ,"LA NOCHE DE LA DIRECTORA"
            ,"DOCUMASTER"
            ,"CINE DE BARRIO"
            ,"SENSE FICCIO"
            ,"EUSKAL ZINEA"
            ,"EL MEGAHIT"
            ,"CINE DE FIESTA"
            ,"CINE 5 ESTRELLAS"
            ,"CINE DE TARDE"
            ,"CINEMA D'ESTIU"
            ,"CINE 2"
            ,"CINE"
    };
    /**
     * Fields start empty rather than null, so getTipo and getCanal return ANY and the string
     * builders still work when a setter was never called.
     */
    private String tipo = "";
    private String name = "";
    private String hora = "";
    private String lugar = "";
    /**
     * Only getCanal writes this, and only for a recognised code.
     */
    private String canal = "";

    /**
     * Returns how many leading characters of name form a programme-block prefix, or -1 to keep the
     * title whole. NFD splits an accented letter into its base letter and a combining mark, and
     * the regex drops the mark. 'Í' thus becomes 'I' with the count unchanged, so the offset can
     * be applied to the caller's string.
     */
    private int contains (String name) {
        String nameFilter = Normalizer.normalize(name, Normalizer.Form.NFD)
                .replaceAll("[^\\p{ASCII}]", "").trim();


        // Each branch returns, even with -1, so the first token that is a prefix decides the
        // result and later tokens are never tried.
        for ( String rep: tokens) {
            // Example: 'CINE CUATRO: TITANIC' skips 'HISTORIA DE NUESTRO CINE', matches 'CINE
            // CUATRO: ' and returns 13.
            if ( nameFilter.startsWith(rep+colonSpace) ) {
                if ( nameFilter.split(rep+colonSpace).length > 0) {
                    return (rep+colonSpace).length();
                }
                return -1;
            } else if ( nameFilter.startsWith(rep+colon) ) {
                if ( nameFilter.split(rep+colon).length > 0) {
                    return (rep+colon).length();
                }
                return -1;
            } else if ( nameFilter.startsWith(rep) ) {
                // split drops trailing empty strings, so a title that is exactly the token gives
                // an empty array and stays whole. The regex rejects a token followed directly by a
                // word character: 'CINEMA PARADISO' matches the prefix 'CINE' but returns -1
                // instead of becoming 'MA PARADISO'. Pattern.quote keeps dots in tokens such as
                // 'LA NOCHE DE...' literal there.
                if ( nameFilter.split(rep).length > 0 && !nameFilter.matches(Pattern.quote(rep) + "\\w.*")) {
                    return rep.length();
                }
                return -1;
            }
        }


        return -1;
    }

    /**
     * The shared tokens are tried first; the channel-specific ones run only when the shared list
     * gives -1, which also happens when a shared token matched but was rejected.
     */
    private int contains (String name, String[] extraTokens) {
        int found = contains (name);
        if ( found == -1 ) {
            String nameFilter = Normalizer.normalize(name, Normalizer.Form.NFD)
                    .replaceAll("[^\\p{ASCII}]", "").trim();

            for ( String rep: extraTokens) {
                // Example for Cuatro: 'ANIMALATORS: X' gives 13.
                if ( nameFilter.startsWith(rep+colonSpace) ) {
                    if ( nameFilter.split(rep+colonSpace).length > 0) {
                        return (rep+colonSpace).length();
                    }
                    return -1;
                } else if ( nameFilter.startsWith(rep+colon) ) {
                    if ( nameFilter.split(rep+colon).length > 0) {
                        return (rep+colon).length();
                    }
                    return -1;
                } else if ( nameFilter.startsWith(rep) ) {
                    if ( nameFilter.split(rep).length > 0 && !nameFilter.matches(Pattern.quote(rep) + "\\w.*")) {
                        return rep.length();
                    }
                    return -1;
                }
            }
        }

        return found;
    }

    /**
     * Cuts the programme-block prefix from the title for the channels listed below. Any other
     * channel, or a category without a hyphen, gets the title unchanged. The code is the second
     * hyphen-separated part of categoria, the same numbering getCanal reads from lugar. A
     * non-numeric part makes Integer.valueOf throw NumberFormatException.
     */
    private String filter (String categoria, String name_orig) {
        if (!categoria.contains("-")) return name_orig;

        String[] dato = categoria.split("-");
        switch (Integer.valueOf(dato[1])) {
            case 55: // Telecinco
            case 96: // CMMedia
            case 89: // Canal Sur
            case 51: // La 1
            case 56: // La Sexta
            case 69: // Trece
            case 52: // La 2
            case 81: // TV3
            case 102: // CyL7
            case 63: // DMAX
            case 58: // Divinity
            case 77: // El Toro TV
            case 71: // Clan
            case 78: // Telemadrid
            case 79: // La Otra
            case 90: // Andalucia TV
            case 94: // ETB 2
            case 53: // Antena 3
            case 57: // Paramount
            case 65: // FDF
            case 67: // Neox
            case 68: // Nova
            case 97: // IB3
            case 88: // 8 Mediterraneo
            case 93: // ETB 1
            case 86: // Betevé
            case 83: // Super 3 33
            case 99: // 7 RM
            {
                // The prefix is measured on an uppercase copy but cut from name_orig, so the
                // result keeps its own case; 'Cine Cuatro: Titanic' gives 13 and returns
                // 'Titanic'.
                int n = contains(name_orig.toUpperCase());
                if ( n >= 0 ) {
                    return name_orig.substring(n);
                } else {
                    return name_orig;
                }
            }
            case 54: { // Cuatro
                // Cuatro also strips these two block names.
                int n = contains (name_orig.toUpperCase(), new String[] { "DE PROFESION ESPIA", "ANIMALATORS" });
                if ( n >= 0 ) {
                    return name_orig.substring(n);
                } else {
                    return name_orig;
                }
            }
            case 62: { // Mega
                int n = contains (name_orig.toUpperCase(), new String[] { "UNA DE SEAGAL" });
                if ( n >= 0 ) {
                    return name_orig.substring(n);
                } else {
                    return name_orig;
                }
            }
            // Unlisted codes, such as Energy (64) and those in isPayCanal, keep their titles as
            // given.
            default: return name_orig;
        }
    }
    protected int getIndex () { return 0; }



    /**
     * Stores the filtered title, not the raw one; categoria only decides whether and how the title
     * is cleaned.
     */
    public void setName (String  categoria, String name) {
        this.name = filter (categoria, name);
    }
    public String getName () {
        return name;
    }
    /**
     * Example: with hora '22:00' and lugar '1-53', this gives '(22:00) Antena 3' once getCanal has
     * run, and '(22:00) ' before.
     */
    public String getDescription () {
        return "(" + hora + ") " + canal;
    }
    public void setHora (String hora) { this.hora = hora; }
    /**
     * lugar needs a hyphen followed by a numeric code for getCanal to recognise a channel.
     */
    public void setLugar (String lugar) { this.lugar = lugar; }
    /**
     * Checks run top to bottom and the first hit wins, so order sets priority. 'Teatro musical' is
     * TEATRO, not MUSIC, and 'Cine para ninos' is CHILDREN because the children test comes before
     * the cine test. The contains tests cover only the capitalised and lowercase spellings.
     */
    public  Type getTipo () {
        if ( "Teatro y Circo".equalsIgnoreCase(tipo) ) return Type.TEATRO;
        else if ( tipo.contains("Teatro") || tipo.contains("teatro") ) return Type.TEATRO;
        else if ( "Monologos".equalsIgnoreCase(tipo) ) return Type.MONOLOGS;
        else if ( "Musicales".equalsIgnoreCase(tipo) ) return Type.MUSIC;
        else if ( tipo.contains("Musica") || tipo.contains("musica") ) return Type.MUSIC;
        else if ( tipo.contains("Flamenco") || tipo.contains("flamenco") ) return Type.MUSIC;
        else if ( ( tipo.endsWith(" ninos") || tipo.endsWith(" ninas") ||
                tipo.contains(" ninos ") || tipo.contains(" ninas ") ||
                tipo.contains("Ninos ") || tipo.contains("Ninas "))) return Type.CHILDREN;
        else if ( "Visitas guiadas".equalsIgnoreCase(tipo) ) return Type.VISITAS;
        else if ( tipo.contains("Visita") || tipo.contains("visita") ) return Type.VISITAS;
        else if ( "Espectaculo y Cena".equalsIgnoreCase(tipo) ) return Type.CENA;
        else if ( tipo.contains("Cena") || tipo.contains("cena") ) return Type.CENA;
        else if ( "Exposiciones".equalsIgnoreCase(tipo) ) return Type.EXHIBI;
        else if ( tipo.contains("Exposicion") || tipo.contains("exposicion") ) return Type.EXHIBI;
        else if ( tipo.contains("Evento") || tipo.contains("evento") ) return Type.EVENTS;
        else if ( tipo.contains("Tendencia") || tipo.contains("tendencia") ) return Type.EVENTS;
        else if ( tipo.contains("Encuentro") || tipo.contains("encuentro") ) return Type.EVENTS;
        else if ( tipo.contains("Conferencia") || tipo.contains("conferencia") ) return Type.EVENTS;
        else if ( tipo.contains("Cine") || tipo.contains("cine") ) return Type.CINE;
        else if ( tipo.contains("Escapada") || tipo.contains("escapada") ) return Type.SCAPE;
        else if ( "Experiencias".equalsIgnoreCase(tipo) ) return Type.EVENTS;
        else if ( "Magia".equalsIgnoreCase(tipo) ) return Type.MAGIA;

        // Empty or unrecognised tipo ends here.
        return Type.ANY;
    }
    public void setTipo (String t) { this.tipo = AsciiUtils.convertNonAscii(t); }
    /**
     * Form-encodes 'pelicula ' plus the filtered title, so spaces become '+': 'Titanic' gives
     * 'pelicula+Titanic'.
     */
    public String getSearch () {
        String s;

        try {
            s = URLEncoder.encode ("pelicula "+name, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected; it returns
            // the text unencoded.
            e.printStackTrace();
            s = "pelicula "+name;
        }
        return s;
    }
    public String getShare () {
        // Like getDescription, this relies on getCanal having set canal; trimming drops a space
        // left after a bare token was stripped.
        return "En "+canal+" a las "+hora+" proyectan la pelicula '"+name.trim()+"'";
    }
    
    /**
     * Reports whether the code in an id of the same hyphenated form is in the list below; an id
     * without a hyphen counts as true. None of these codes has a case in getCanal, so they resolve
     * to Canal.ANY.
     */
    public static boolean isPayCanal (String id) {
        if (!id.contains("-")) return true;

        String[] dato = id.split("-");
        switch (Integer.valueOf(dato[1])) {
            case 132:
            case 133:
            case 134:
            case 135:
            case 136:
            case 137:
            case 138:
            case 139:
            case 140:
            case 141:
            case 142:
            case 143:
            case 148:
            case 149:
            case 165:
            case 166:
                return true;
            default: return false;
        }
    }


    public Canal getCanal () {
        // No hyphen means no code, so canal is left untouched.
        if ( !lugar.contains("-") ) return Canal.ANY;

        String[] dato = lugar.split("-");
        // Each case writes the display name into canal before returning the constant.
        switch (Integer.valueOf(dato[1])) {
            case 51: canal = "La 1";return Canal.LA1;
            case 52: canal = "La 2"; return Canal.LA2;
            case 53: canal = "Antena 3"; return Canal.ANTENA3;
            case 54: canal = "Cuatro"; return Canal.CUATRO;
            case 55: canal = "Telecinco";return Canal.TELECINCO;
            case 56: canal = "La Sexta"; return Canal.LASEXTA;
            case 57: canal = "Paramount"; return Canal.PARAMOUNT;
            case 58: canal = "Divinity"; return Canal.DIVINITY;
            case 59: canal = "DKiss"; return Canal.DKISS;
            case 60: canal = "TEN";return Canal.TEN;
            case 61: canal = "Be Mad";return Canal.BEMAD;
            case 62: canal = "MEGA";return Canal.MEGA;
            case 63: canal = "DMAX";return Canal.DMAX;
            case 64: canal = "Energy";return Canal.ENERGY;
            case 65: canal = "FDF";return Canal.FDF;
            case 66: canal = "Atreseries";return Canal.ATRESERIES;
            case 67: canal = "Neox";return Canal.NEOX;
            case 68: canal = "Nova";return Canal.NOVA;
            case 69: canal = "TRECE";return Canal.TRECE;
            case 70: canal = "Boing";return Canal.BOING;
            case 71: canal = "Clan";return Canal.CLAN;
            case 72: canal = "Disney Ch.";return Canal.DISNEYCH;
            case 73: canal = "Teledeporte";return Canal.TDP;
            case 74: canal = "GOL";return Canal.GOL;
            case 75: canal = "Real Madrid TV";return Canal.REALMADRIDTV;
            case 76: canal = "BOM Cine";return Canal.BOMCINE;
            case 77: canal = "El Toro TV";return Canal.TOROTV;
            case 78: canal = "Telemadrid";return Canal.TELEMADRID;
            case 79: canal = "La Otra";return Canal.LAOTRA;
            case 80: canal = "8 Madrid";return Canal.OCHOMADRID;
            case 81: canal = "TV3";return Canal.TV3;
            case 82: canal = "8 tv";return Canal.OCHOTV;
            case 83: canal = "Super 3 33";return Canal.SUPER3_33;
            case 84: canal = "Esport3";return Canal.ESPORT3;
            case 85: canal = "Barça TV";return Canal.BARCATV;
            case 86: canal = "Betevé";return Canal.BETEVE;
            case 87: canal = "À Punt";return Canal.APUNT;
            case 88: canal = "8 Mediterráneo";return Canal.OCHOMEDITERRANEO;
            case 89: canal = "Canal Sur";return Canal.CANALSUR;
            case 90: canal = "Andalucía TV";return Canal.ANDALUCIATV;
            case 91: canal = "TVG";return Canal.TVG;
            case 92: canal = "TVG 2";return Canal.TVG2;
            case 93: canal = "ETB 1";return Canal.ETB1;
            case 94: canal = "ETB 2";return Canal.ETB2;
            case 95: canal = "TV Canaria";return Canal.TVCANARIA;
            case 96: canal = "CMMedia";return Canal.CMMEDIA;
            case 97: canal = "IB3";return Canal.IB3;
            case 98: canal = "Aragón TV";return Canal.ARAGONTV;
            case 99: canal = "7 RM";return Canal.SIETERM;
            case 100: canal = "C. Extremadura";return Canal.CEXTREMADURA;
            case 101: canal = "TPA";return Canal.TPA;
            case 102: canal = "CyL7";return Canal.CYL7;
            case 103: canal = "La 8";return Canal.LA8;
            case 104: canal = "Decasa";return Canal.DECASA;
            case 105: canal = "Canal Cocina";return Canal.CANALCOCINA;
            case 106: canal = "Viajar";return Canal.VIAJAR;
            case 107: canal = "National Geo.";return Canal.NATIONALGEO;
            case 108: canal = "Nat Geo. Wild";return Canal.NATGEOWILD;
            case 109: canal = "Odisea";return Canal.ODISEA;
            case 110: canal = "Discovery Ch.";return Canal.DISCOVERYCH;
            case 111: canal = "Historia";return Canal.HISTORIA;
            case 112: canal = "Crimen + Inv.";return Canal.CRIMENINV;
            case 113: canal = "BLAZE";return Canal.BLAZE;
            case 114: canal = "FOX";return Canal.FOX;
            case 115: canal = "Fox Life";return Canal.FOXLIFE;
            case 116: canal = "AXN";return Canal.AXN;
            case 117: canal = "AXN White";return Canal.AXNWHITE;
            case 118: canal = "Calle 13";return Canal.CALLE13;
            case 119: canal = "Syfy";return Canal.SYFY;
            case 120: canal = "Dark";return Canal.DARK;
            case 121: canal = "TNT";return Canal.TNT;
            case 122: canal = "Cosmo";return Canal.COSMO;
            case 123: canal = "MTV";return Canal.MTV;
            case 124: canal = "Comedy Central";return Canal.COMEDYCENTRAL;
            case 125: canal = "Sundance";return Canal.SUNDANCE;
            case 126: canal = "XTRM";return Canal.XTRM;
            case 127: canal = "Canal Hollywood";return Canal.CHOLLYWOOD;
            case 128: canal = "TCM";return Canal.TCM;
            case 129: canal = "Somos";return Canal.SOMOS;
            case 130: canal = "AMC";return Canal.AMC;
            case 131: canal = "Cero";return Canal.CERO;
            // Codes jump from 131 to 154, 155 and 162; codes in between fall to the default.
            case 154: canal = "Vamos";return Canal.VAMOS;
            case 155: canal = "Toros TV";return Canal.TOROS;
            case 162: canal = "UBEAT";return Canal.UBEAT;
            // Unknown codes leave canal unchanged, which may keep a name from an earlier call with
            // another lugar.
            default: return Canal.ANY;
        }
    }

}
