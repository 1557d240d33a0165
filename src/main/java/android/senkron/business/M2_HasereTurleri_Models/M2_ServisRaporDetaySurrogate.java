/*
 * Bundles one M2_ServisRaporlariSurrogate with the records related to it, each held as a single
 * reference or as a List of another surrogate type, so they can be passed around as one unit.
 * Unlike the ORMLite entities beside it, the class has no @DatabaseTable or @DatabaseField
 * annotation, so it lives only in memory and is not a table row. Every accessor reads or replaces
 * a field reference directly, with no copying, validation or lookup. The accessors do not depend
 * on each other, so they can be called in any order.
 */
package android.senkron.business.M2_HasereTurleri_Models;

import android.senkron.business.BaseObject;

import java.util.List;

public class M2_ServisRaporDetaySurrogate extends BaseObject {

	/**
	 * Plain int with no generated value; it stays 0 until setServisRaporDetayLocalId is called,
	 * because no constructor assigns it.
	 */
	public int ServisRaporDetayLocalId;

	/**
	 * Nothing here ties the lists below to this report, so replacing it with setServisRapor leaves
	 * the existing lists in place.
	 */
	public M2_ServisRaporlariSurrogate servisRapor;
	/**
	 * All List fields start as null because the class declares no constructor, so code that reads
	 * one before its setter runs gets null rather than an empty list.
	 */
	public List<M2_ServisRaporMalzemeleriSurrogate> servisRaporMalzemeleri;
	public List<M2_MalzemelerSurrogate> secilenMalzemeler;
	public M2_ServisSorumlusununServisiSurrogate ilgiliServis;
	public M2_SozlesmeHizmetleriSurrogate ilgiliSozlesmeHizmet;
	public List<M2_SozlesmelerinHizmetEkipmanlariSurrogate> sozlesmeHizmetEkipmanlari;
	public List<M2_ServisRaporEkipmanKontrolleriSurrogate> raporEkipmanKontrolleri;
	public List<M2_ServisRaporuHasereleriSurrogate> servisRaporHasereleri;
	public List<M2_SozlesmeHizmetUygunsuzluklariSurrogate> raporUygunsuzluklari;
	public List<M2_ServisPlaniPersonelleriSurrogate> raporPersonelleri;
    public List<M2_ServisPlaniMusteriEkAlanlariSurrogate> musteriEkAlanlari;
	
	public int getServisRaporDetayLocalId() {
		return ServisRaporDetayLocalId;
	}
	public void setServisRaporDetayLocalId(int servisRaporDetayLocalId) {
		ServisRaporDetayLocalId = servisRaporDetayLocalId;
	}
	public M2_ServisRaporlariSurrogate getServisRapor() {
		return servisRapor;
	}
	public void setServisRapor(M2_ServisRaporlariSurrogate servisRapor) {
		this.servisRapor = servisRapor;
	}
	/**
	 * Returns the same List instance that was stored, so changes made through it are seen by
	 * everyone holding this object.
	 */
	public List<M2_ServisRaporMalzemeleriSurrogate> getServisRaporMalzemeleri() {
		return servisRaporMalzemeleri;
	}
	public void setServisRaporMalzemeleri(List<M2_ServisRaporMalzemeleriSurrogate> servisRaporMalzemeleri) {
		this.servisRaporMalzemeleri = servisRaporMalzemeleri;
	}
	public List<M2_MalzemelerSurrogate> getSecilenMalzemeler() {
		return secilenMalzemeler;
	}
	public void setSecilenMalzemeler(List<M2_MalzemelerSurrogate> secilenMalzemeler) {
		this.secilenMalzemeler = secilenMalzemeler;
	}
	public M2_ServisSorumlusununServisiSurrogate getIlgiliServis() {
		return ilgiliServis;
	}
	public void setIlgiliServis(M2_ServisSorumlusununServisiSurrogate ilgiliServis) {
		this.ilgiliServis = ilgiliServis;
	}
	/**
	 * The accessor pair for ilgiliSozlesmeHizmet is spelled getIlgilisozlesmeHizmet and
	 * setIlgilisozlesmeHizmet, with a lowercase s, and callers must use that spelling.
	 */
	public M2_SozlesmeHizmetleriSurrogate getIlgilisozlesmeHizmet() {
		return ilgiliSozlesmeHizmet;
	}
	public void setIlgilisozlesmeHizmet(
			M2_SozlesmeHizmetleriSurrogate ilgilisozlesmeHizmet) {
		this.ilgiliSozlesmeHizmet = ilgilisozlesmeHizmet;
	}
	public List<M2_SozlesmelerinHizmetEkipmanlariSurrogate> getSozlesmeHizmetEkipmanlari() {
		return sozlesmeHizmetEkipmanlari;
	}
	public void setSozlesmeHizmetEkipmanlari(
			List<M2_SozlesmelerinHizmetEkipmanlariSurrogate> sozlesmeHizmetEkipmanlari) {
		this.sozlesmeHizmetEkipmanlari = sozlesmeHizmetEkipmanlari;
	}
	public List<M2_ServisRaporEkipmanKontrolleriSurrogate> getRaporEkipmanKontrolleri() {
		return raporEkipmanKontrolleri;
	}
	public void setRaporEkipmanKontrolleri(
			List<M2_ServisRaporEkipmanKontrolleriSurrogate> raporEkipmanKontrolleri) {
		this.raporEkipmanKontrolleri = raporEkipmanKontrolleri;
	}
	public List<M2_ServisRaporuHasereleriSurrogate> getServisRaporHasereleri() {
		return servisRaporHasereleri;
	}
	public void setServisRaporHasereleri(
			List<M2_ServisRaporuHasereleriSurrogate> servisRaporHasereleri) {
		this.servisRaporHasereleri = servisRaporHasereleri;
	}
	public List<M2_SozlesmeHizmetUygunsuzluklariSurrogate> getRaporUygunsuzluklari() {
		return raporUygunsuzluklari;
	}
	public void setRaporUygunsuzluklari(
			List<M2_SozlesmeHizmetUygunsuzluklariSurrogate> raporUygunsuzluklari) {
		this.raporUygunsuzluklari = raporUygunsuzluklari;
	}
	public List<M2_ServisPlaniPersonelleriSurrogate> getRaporPersonelleri() {
		return raporPersonelleri;
	}
	public void setRaporPersonelleri(
			List<M2_ServisPlaniPersonelleriSurrogate> raporPersonelleri) {
		this.raporPersonelleri = raporPersonelleri;
	}
    public List<M2_ServisPlaniMusteriEkAlanlariSurrogate> getMusteriEkAlanlari() {
        return musteriEkAlanlari;
    }
    public void setMusteriEkAlanlari(List<M2_ServisPlaniMusteriEkAlanlariSurrogate> musteriEkAlanlari) {
        this.musteriEkAlanlari = musteriEkAlanlari;
    }
}
