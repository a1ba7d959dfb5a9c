/*
 * Holds the state that every element handler shares: the parse context, the name context, the
 * parent handler, a source annotation and two lifecycle flags. Subclasses set initialized at the
 * end of init and set complete in close. Parent handlers check isComplete before they read a
 * child's result, so a child whose close never ran, or whose close did not finish, is ignored.
 */
package com.cyteto.techinfo.parse.impl.elements;

import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.NameContext;
import com.cyteto.techinfo.parse.impl.ParseContext;
import com.cyteto.techinfo.store.Annotation;

public abstract class BaseElementHandler implements ElementHandler
{

	
	
	/**
	 * Subclasses build AttributeHelpers and reach the destination's creator through this context,
	 * so it has to be set before init is called.
	 */
	protected ParseContext context;
	
	protected NameContext names;
	
	protected ElementHandler parent;
	
	protected Annotation annotation;
	
	/**
	 * Subclasses set this only as the last step of init, so an exception from attribute extraction
	 * leaves it false.
	 */
	protected boolean initialized;
	
	/**
	 * Set only once a subclass has built its result in close; callers read false as a reason to
	 * drop the element.
	 */
	protected boolean complete;
	
	
	
	
	public ParseContext getContext()
	{
		return context;
	}

	
	public NameContext getNames()
	{
		return names;
	}
	

	
	public ElementHandler getParent()
	{
		return parent;
	}

	
	public Annotation getAnnotation()
	{
		return annotation;
	}
	
	
	
	/**
	 * Returns true if the handler was initialized. This flag is being 
	 * set by the init() method.
	 */
	public boolean isInitialized()
	{
		return initialized;
	}
	
	
	
	
	/**
	 * Returns true if the handler has successfully completed. 
	 * This flag is being set by the close() method.
	 */
	public boolean isComplete()
	{
		return complete;
	}


	
	public void setContext( ParseContext context )
	{
		this.context = context;
	}



	
	public void setNames( NameContext names )
	{
		this.names = names;
	}

	
	public void setParent( ElementHandler parent )
	{
		this.parent = parent;
	}

	
	public void setAnnotation( Annotation annot )
	{
		annotation = annot;
	}
	
	
	
	public void setInitialized( boolean init )
	{
		initialized = init;
	}
	
	
	
	public void setCompleted( boolean complete )
	{
		this.complete = complete;
	}




	/**
	 * Called to indicate character data in the content of this 
	 * element. The default implementation does nothing.
	 * 
	 * @param ch
	 *          The array of characters.
	 * @param start
	 *          The index of the first character in the array.
	 * @param length
	 *          The number of characters to use from the array.  
	 */
	public void characters( char[] ch, 
	                        int start, 
	                        int length )
	{
		// do nothing
	}
	
}
