/*
 * Bundles projects not yet sent with a list of device error messages into one object, which
 * getPrapareServerList builds. Both lists are created lazily by the no-argument setters, so the
 * getters never return null, even after a setter was given null. addProjeler skips projects whose
 * LocalID is already held, while error messages are appended without any check.
 */
package android.senkron.business;

import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class G_ProjelerKapsulSurrogate extends BaseObject {

	
	private List<G_ProjelerSurrogate> Projeler;
	private List<G_CihazHataMesajiSurrogate> HataMesajlari;
	private boolean Sended;
	
	public boolean isSended()
    {
        return Sended;
    }

    public void setSended(boolean sended)
    {
        Sended = sended;
    }
    
    public void setProjeler(){
		if(Projeler==null)
			Projeler=new ArrayList<G_ProjelerSurrogate>();
	}
    public void setProjeler(List<G_ProjelerSurrogate> projeler){
    	Projeler=projeler;
	}
    public List<G_ProjelerSurrogate> getProjeler(){
    	setProjeler();
    	return Projeler;
	}
	

	
    public void setHataMesajlari(){
		if(HataMesajlari==null)
			HataMesajlari=new ArrayList<G_CihazHataMesajiSurrogate>();
	}
    public void setHataMesajlari(List<G_CihazHataMesajiSurrogate> hataMesajlari){
    	HataMesajlari=hataMesajlari;
	}
    public List<G_CihazHataMesajiSurrogate> getHataMesajlari(){
    	setHataMesajlari();
    	return HataMesajlari;
	}

    /**
     * Each add scans the whole list; a project with the same LocalID as one already held is
     * dropped, so adding IDs 3, 5, 3 keeps two items.
     */
    public void addProjeler(G_ProjelerSurrogate Proje)
	{
    	setProjeler();
    	boolean addedItem=true;
    	for(G_ProjelerSurrogate item:Projeler)
    	{
    		if(item.getLocalID() == Proje.getLocalID())
    		{
    			addedItem = false;
    			break;
    		}
    	}
    	
    	if(addedItem)
    		Projeler.add(Proje);
	}
    
    /**
     * A null list throws here; each element goes through the duplicate check above.
     */
    public void addProjeler(List<G_ProjelerSurrogate> projeler)
	{
    	for(G_ProjelerSurrogate proje:projeler)
    		addProjeler(proje);
	}
    
    public void ClearProjeler()
	{
		this.Projeler=new ArrayList<G_ProjelerSurrogate>();
	}
    
	/**
	 * Replaces whatever messages were held with a single new one filled with default values from
	 * the activity, unlike addHataMesajlari, which appends.
	 */
	public void addNewHataMesajlari(SenkronBaseActivity AnaContext) {
		HataMesajlari=new ArrayList<G_CihazHataMesajiSurrogate>();
		G_CihazHataMesajiSurrogate HataMesaji=new G_CihazHataMesajiSurrogate();
		Functions.SetErrorMessageDefaultValues(HataMesaji, AnaContext);
		HataMesajlari.add(HataMesaji);
	}
    
    public void addHataMesajlari(SenkronBaseActivity AnaContext)
    {
    	setHataMesajlari();
    	G_CihazHataMesajiSurrogate HataMesaji=new G_CihazHataMesajiSurrogate();
		Functions.SetErrorMessageDefaultValues(HataMesaji, AnaContext);
		HataMesajlari.add(HataMesaji);
	}
	
    public void addHataMesajlari(G_CihazHataMesajiSurrogate HataMesaji)
    {
    	setHataMesajlari();
		HataMesajlari.add(HataMesaji);
	}
    
    public void addHataMesajlari(List<G_CihazHataMesajiSurrogate> hataMesajlari)
    {
    	setHataMesajlari();
    	for(G_CihazHataMesajiSurrogate HataMesaji:hataMesajlari)
    		HataMesajlari.add(HataMesaji);
	}
    
    public void ClearHataMesajlari()
	{
		this.HataMesajlari=new ArrayList<G_CihazHataMesajiSurrogate>();
	}
	
    /**
     * Collects unsent projects through G_ProjelerSurrogate.getServerList, then adds one default
     * error message; if either step throws, the error is logged and the container is returned as
     * filled so far.
     */
    public static final G_ProjelerKapsulSurrogate getPrapareServerList(SenkronBaseActivity c){
        G_ProjelerKapsulSurrogate items=new G_ProjelerKapsulSurrogate();
        try {
            items.addProjeler(new G_ProjelerSurrogate().getServerList(c));
            items.addNewHataMesajlari(c);
        }
        catch(Exception ex)
        {
            Functions.HataEkle(ex, c.getClass().getName()+"_getPrapareServerList", "Kayıtları veri tabanından alırken oluşan hatadır.",c);
        }
        return items;
    }
}
