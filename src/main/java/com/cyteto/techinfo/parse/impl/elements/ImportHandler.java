/*
 * Processes the children of an import element. Definitions of tech info classes, units and base
 * units are registered in the name context. binding and unit-binding elements look up a defined
 * value and, in PERFORMING mode, export it. Export writes the value as a bag into bytes, stores
 * the bytes as a new binary version of the named infobit (creating the infobit if it does not
 * exist yet) and makes that version the actual one. One child handler is active at a time.
 * Failures are reported through the context against the binding's annotation, and the parse does
 * not stop.
 */
package com.cyteto.techinfo.parse.impl.elements;

import com.cyteto.infobit.InfobitException;
import com.cyteto.infobit.InfobitManager;
import com.cyteto.infobit.InfobitSecurityException;
import com.cyteto.infobit.data.Infobit;
import com.cyteto.infobit.data.Version;
import com.cyteto.techinfo.data.Bindable;
import com.cyteto.techinfo.parse.impl.AnalysisException;
import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.NameSpace;
import com.cyteto.techinfo.parse.impl.ProcessingMode;
import com.cyteto.techinfo.parse.impl.helper.ElementNameHelper;
import com.cyteto.techinfo.store.Annotation;
import com.cyteto.techinfo.store.Specifier;
import com.cyteto.techinfo.store.TechInfoBag;
import com.cyteto.techinfo.store.TechInfoManager;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;

public class ImportHandler extends BaseElementHandler
{


	private static final Log log =   //NOPMD, no instance for static logger
		LogFactory.getLog( ImportHandler.class );




	private static final Pattern VersionNamePattern = 
		Pattern.compile( "(.+-)(\\d+)" );


	private static final int MAX_VERSION_TRIALS = 10;


	private static final String VERSION_NAME_STEM = "v-";


	/**
	 * The content type given to every binary version this handler creates, whether explicit or
	 * implicit.
	 */
	private static final String CONTENT_TYPE = "binary/octet";


	private BaseUnitHandler baseUnitHandler;

	private UnitHandler unitHandler;

	private TechInfoClassHandler techInfoHandler;

	private BindingHandler bindingHandler;
	
	/**
	 * Kept apart from bindingHandler because unit bindings resolve their ref among the unit names,
	 * not the tech info names.
	 */
	private BindingHandler unitBindingHandler;

	/**
	 * Annotation of the binding statement being exported. We use the 
	 * annotation for reporting on created versions and errors.
	 */
	private Annotation exportSource;
	



	/**
	 * Resets only the child handler fields; exportSource is overwritten before each export.
	 */
	public void init( Attributes attr )
	{
		baseUnitHandler = null;
		unitHandler = null;
		techInfoHandler = null;
		bindingHandler = null;
		unitBindingHandler = null;

		initialized = true;
	}



	public ElementHandler start( String name )
	{
		ElementHandler h = null;

		// Tech info class names are tested first, so they take precedence over the fixed names
		// below; an unknown name returns null.
		if( ElementNameHelper.isTechInfoClassElement( name ) )
		{
			// Assigns both the field and the return value, so end can later find the same handler.
			h = techInfoHandler = ElementNameHelper.createTechInfoClassHandler( name );
		}
		else if( name.equals( "unit" ) )
		{
			h = unitHandler = new UnitHandler();
		}
		else if( name.equals( "base-unit" ) )
		{
			h = baseUnitHandler = new BaseUnitHandler();
		}
		else if( name.equals( "binding" ) )
		{
			h = bindingHandler = new BindingHandler();
		}
		else if( name.equals( "unit-binding" ) )
		{
			h = unitBindingHandler = new BindingHandler();
		}

		return h;
	}


	
	public void end()
	{
		log.trace( "end: start" );
		
		try
		{
			// At most one of these fields is set, because start assigns one and the finally block
			// below clears them all; the chain therefore picks the element that just closed.
			if( techInfoHandler != null )
			{
				TechInfoClassHandler h = techInfoHandler;
	
				if( h.isComplete() )
				{
					NameSpace n = names.getTechInfoNames();
	
					// The result is cast to Specifier before it is defined in the namespace; the
					// unit and base unit branches do the same.
					n.define( h.getName(), ( Specifier )h.getInfo(), 
					          h.getAnnotation() );
				}
			}
			else if( baseUnitHandler != null )
			{
				BaseUnitHandler h = baseUnitHandler;
	
				if( h.isComplete() )
				{
					NameSpace n = names.getBaseUnitNames();
	
					n.define( h.getName(), ( Specifier )h.getBaseUnit(), 
					          h.getAnnotation() );
				}
			}
			else if( unitHandler != null )
			{
				UnitHandler h = unitHandler;
	
				if( h.isComplete() )
				{
					NameSpace n = names.getUnitNames();
	
					n.define( h.getName(), ( Specifier )h.getUnit(), 
					          h.getAnnotation() );
				}
			}
			else if( bindingHandler != null )
			{
				BindingHandler h = bindingHandler;
	
				if( h.isComplete() )
				{
					NameSpace n = names.getTechInfoNames();
	
					// The lookup runs in every mode; only the export itself is limited to
					// PERFORMING mode.
					Bindable b = ( Bindable )n.lookup( h.getRef(), h.getAnnotation() ).getValue();
					
					if( context.getMode() == ProcessingMode.PERFORMING )
					{
						// Set before export, so the info and error messages from export and
						// createVersion refer to this binding.
						exportSource = h.getAnnotation(); 
						export( b, h.getInfobit(), h.getVersion() );
					}
				}
			}
			else if( unitBindingHandler != null )
			{
				BindingHandler h = unitBindingHandler;
	
				if( h.isComplete() )
				{
					NameSpace n = names.getUnitNames();
	
					// Same flow as a binding, but the ref is resolved among the unit names.
					Bindable b = ( Bindable )n.lookup( h.getRef(), h.getAnnotation() ).getValue();
					
					if( context.getMode() == ProcessingMode.PERFORMING )
					{
						exportSource = h.getAnnotation(); 
						export( b, h.getInfobit(), h.getVersion() );
					}
				}
			}
		}
		catch( AnalysisException ex )
		{
			// drop the handler if the analysis of the element has failed
		}
		finally
		{
			// clear all element handlers
			techInfoHandler = null;
			// The finally block clears every field even after a failure, so a failed child cannot
			// be picked up by the next end call.
			baseUnitHandler = null;
			unitHandler = null;
			bindingHandler = null;
			unitBindingHandler = null;
		}
		
		log.trace( "end: exit" );
	}


	
	public void close()
	{
		// nothing to do
	}


	
	/**
	 * Stores the data as a version named "techinfo-" followed by the current time in milliseconds,
	 * with an empty set as the last argument. It then sends an info message naming the infobit and
	 * the new version.
	 */
	private Version createVersion( String infobit,
	                               Infobit b, 
	                               byte[] data )
		throws InfobitException, InfobitSecurityException
	{
		// create implicit version
		
		String n = "techinfo-" + Long.toString( System.currentTimeMillis() );
		
		Version v = context.getInfobitManager().createBinary( b, 
		                                                      n,
		                                                      data, 
		                                                      CONTENT_TYPE,
		                                                      Collections.EMPTY_SET );

		context.sendInfo( exportSource,
		                  infobit + ":" + n + 
		                  ": created implicit version" );
		
		return v; 

	}


	
	/**
	 * Never throws. Any exception is logged and sent as an error against exportSource, and no new
	 * version is made actual.
	 */
	private void export( Bindable value, 
	                     String infobit, 
	                     String version ) 
	{
		if( log.isTraceEnabled() )
		{		
			log.trace( "export: enter: infobit=" + infobit + " version=" + 
			           version );
		}
		
		try
		{
			TechInfoManager dest = context.getDestination();
	
			// The whole bag is written to memory first, and the resulting byte array is what gets
			// stored.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
	
			TechInfoBag bag = dest.getCreator().createBag( value );
	
			dest.write( bag, out );
			
			out.close();
	
			byte[] data = out.toByteArray();
			
			
			InfobitManager infoMan = context.getInfobitManager();
	
			Infobit b;
			
			// An existing infobit is reused; a new one is created with the context's ACL.
			if( infoMan.hasInfobit( infobit ) )
			{
				// use existing infobit
		
				b = infoMan.getInfobit( infobit );
	
				log.debug( "export: retrieved infobit" );
			}
			else
			{
				// create Infobit if it does not exist
	
				b = infoMan.createInfobit( infobit, context.getInfobitAcl() );
			
				log.debug( "export: created infobit" );
			}
		
			// A null infobit becomes a RuntimeException, which the catch block below turns into a
			// reported error.
			if( b == null )
			{
				log.error( "export: cannot get infobit: " + infobit );
				
				throw new RuntimeException( "cannot get infobit: " + infobit );
			}
			else
			{
				Version v = null;
				
				// An explicit version uses the given name as it is; otherwise createVersion makes
				// up a name from the clock.
				if( version != null )
				{	
					v = infoMan.createBinary( b, 
					                          version,
					                          data, 
					                          CONTENT_TYPE,
					                          Collections.EMPTY_SET );
	
					if( log.isDebugEnabled() )
					{
						log.debug( " created infobit version for: " + b.getName() + 
						           " version name: " + version );
					}

					context.sendInfo( exportSource,
					                  infobit + ":" + version + 
					                  ": created explicit version" );
				}
				else
				{
					// create implicit version
					v = createVersion( infobit, b, data );
					log.debug( "export: created version" );
				}
		
				if( v != null )
				{
					// Makes the version just created the infobit's actual version.
					infoMan.setActualVersion( b, v );
				}
				
				
				
				log.trace( "export: exit" );
			}
		}
		catch( Exception e )
		{
			log.error( "export: unexpected exception", e );
			
			// The message joins the infobit, the version (null for an implicit version) and the
			// exception text.
			context.sendError( exportSource, 
			                   infobit + ":" + version + 
			                   ": system error: " + e.getMessage() );
		}
	}

}
