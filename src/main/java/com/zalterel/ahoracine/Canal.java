/*
 * Lists the TV channels the app can show, each constant holding the Android drawable resource id
 * of its logo, which getID returns. Event.getCanal turns a numeric channel code into one of these
 * constants and returns ANY when the code has no constant, so ANY also serves as the fallback
 * icon.
 */
package com.zalterel.ahoracine;

public enum Canal {

    /**
     * ANY uses a generic icon and is what Event.getCanal returns for a place with no hyphen or
     * with an unmapped code, including every code that Event.isPayCanal lists.
     */
    ANY (R.drawable.ic_other)
    ,LA1 (R.drawable.ic_la1)
    ,LA2 (R.drawable.ic_la2)
    ,ANTENA3 (R.drawable.ic_antena3)
    ,CUATRO (R.drawable.ic_cuatro)
    ,TELECINCO (R.drawable.ic_telecinco)
    ,LASEXTA (R.drawable.ic_lasexta)
    ,PARAMOUNT (R.drawable.ic_paramount)
    ,DIVINITY (R.drawable.ic_divinity)
    ,DKISS (R.drawable.ic_dkiss)
    ,TEN (R.drawable.ic_ten)
    ,BEMAD (R.drawable.ic_bemad)
    ,MEGA (R.drawable.ic_mega)
    ,DMAX (R.drawable.ic_dmax)
    ,ENERGY (R.drawable.ic_energy)
    ,FDF (R.drawable.ic_fdf)
    ,ATRESERIES (R.drawable.ic_atreseries)
    ,NEOX (R.drawable.ic_neox)
    ,NOVA (R.drawable.ic_nova)
    ,TRECE (R.drawable.ic_trece)
    ,BOING (R.drawable.ic_boing)
    ,CLAN (R.drawable.ic_clan)
    ,DISNEYCH (R.drawable.ic_disneych)
    ,TDP (R.drawable.ic_tdp)
    ,GOL (R.drawable.ic_gol)
    ,REALMADRIDTV (R.drawable.ic_rmadridtv)
    ,BOMCINE (R.drawable.ic_bomcine)
    ,TOROTV (R.drawable.ic_torotv)
    ,TELEMADRID (R.drawable.ic_telemadrid)
    ,LAOTRA (R.drawable.ic_laotra)
    ,OCHOMADRID (R.drawable.ic_8madrid)
    ,TV3 (R.drawable.ic_tv3)
    ,OCHOTV (R.drawable.ic_8tv)
    ,SUPER3_33 (R.drawable.ic_super3_33)
    ,ESPORT3 (R.drawable.ic_esport3)
    ,BARCATV (R.drawable.ic_barcatv)
    ,BETEVE (R.drawable.ic_beteve)
    ,APUNT (R.drawable.ic_apunt)
    ,OCHOMEDITERRANEO (R.drawable.ic_8mediterraneo)
    ,CANALSUR (R.drawable.ic_canalsur)
    ,ANDALUCIATV (R.drawable.ic_andaluciatv)
    ,TVG (R.drawable.ic_tvg)
    ,TVG2 (R.drawable.ic_tvg2)
    ,ETB1 (R.drawable.ic_etb1)
    ,ETB2 (R.drawable.ic_etb2)
    ,TVCANARIA (R.drawable.ic_tvcanaria)
    ,CMMEDIA (R.drawable.ic_cmmedia)
    ,IB3 (R.drawable.ic_ib3)
    ,ARAGONTV (R.drawable.ic_aragontv)
    ,SIETERM (R.drawable.ic_7rm)
    ,CEXTREMADURA (R.drawable.ic_cextremadura)
    ,TPA (R.drawable.ic_tpa)
    ,CYL7 (R.drawable.ic_cyl7)
    ,LA8 (R.drawable.ic_la8)
    ,DECASA (R.drawable.ic_decasa)
    ,CANALCOCINA (R.drawable.ic_canalcocina)
    ,VIAJAR (R.drawable.ic_viajar)
    ,NATIONALGEO (R.drawable.ic_nationalgeo)
    ,NATGEOWILD (R.drawable.ic_natgeowild)
    ,ODISEA (R.drawable.ic_odisea)
    ,DISCOVERYCH (R.drawable.ic_discoverych)
    ,HISTORIA (R.drawable.ic_historia)
    ,CRIMENINV (R.drawable.ic_crimeninv)
    ,BLAZE (R.drawable.ic_blaze)
    ,FOX (R.drawable.ic_fox)
    ,FOXLIFE (R.drawable.ic_foxlife)
    ,AXN (R.drawable.ic_axn)
    ,AXNWHITE (R.drawable.ic_axnwhile)
    ,CALLE13 (R.drawable.ic_calle13)
    ,SYFY (R.drawable.ic_syfy)
    ,DARK (R.drawable.ic_dark)
    ,TNT (R.drawable.ic_tnt)
    ,COSMO (R.drawable.ic_cosmo)
    ,MTV (R.drawable.ic_mtv)
    ,COMEDYCENTRAL (R.drawable.ic_comedycentral)
    ,SUNDANCE (R.drawable.ic_sundance)
    ,XTRM (R.drawable.ic_xtrm)
    ,CHOLLYWOOD (R.drawable.ic_chollywood)
    ,TCM (R.drawable.ic_tcm)
    ,SOMOS (R.drawable.ic_somos)
    ,AMC (R.drawable.ic_amc)
    ,CERO (R.drawable.ic_cero)
    ,VAMOS (R.drawable.ic_vamos)
    ,TOROS (R.drawable.ic_toros)
    ,UBEAT (R.drawable.ic_ubeat)



    ;

    /**
     * Drawable resource id of the channel logo, fixed when the constant is built.
     */
    private int id;

    /**
     * Enum constructors are implicitly private, so the constants above are the only instances,
     * each built once when the enum class initialises.
     */
    Canal (int _id) {
        this.id = _id;
    }

    /**
     * Returns the logo's drawable resource id, not a channel number; the numeric codes that Event
     * reads from its strings are a separate numbering.
     */
    public int getID () {
        return id;
    }
}
